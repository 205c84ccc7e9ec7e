// Stand-in for the DanmakuFlameMaster library (not served by Maven Central): only the members this project calls.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Draws comments at their times over whatever lies below. Scrolling items cross the view from one
 * side to the other during their stay; top and bottom items stay centred. Each item takes a line
 * when it enters: lines fill from the top (from the bottom for bottom items), and the context
 * limits the lines per type and whether an item may be drawn over another.
 */
public class DanmakuView extends View {

    private final DanmakuTimer timer = new DanmakuTimer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BaseDanmaku, Placement> placements = new IdentityHashMap<>();
    private final Map<Integer, Lines> lines = new HashMap<>();
    private DrawHandler.Callback callback;
    private DanmakuContext context;
    private Danmakus danmakus = new Danmakus();
    private boolean prepared;
    private boolean started;
    private boolean shown = true;
    private boolean drawingCacheEnabled;
    private long startUptime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Parses the parser's data with the given settings. The callback's prepared() follows on the
     * main thread.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        this.context = context;
        final float density = getResources().getDisplayMetrics().density;
        parser.setConfig(context).setTimer(timer).setDisplayer(new IDisplayer() {
            @Override
            public float getDensity() {
                return density;
            }
        });
        danmakus = parser.getDanmakus();
        for (BaseDanmaku item : danmakus) {
            item.setTimer(timer);
        }
        prepared = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    /**
     * Starts the clock at 0. Does nothing before prepare.
     */
    public void start() {
        if (!prepared || started) {
            return;
        }
        started = true;
        startUptime = SystemClock.uptimeMillis() - timer.currMillisecond;
        postInvalidateOnAnimation();
    }

    /** Stops the clock and drawing and frees what the shown items hold; start() needs a new prepare. */
    public void release() {
        started = false;
        prepared = false;
        for (Map.Entry<BaseDanmaku, Placement> entry : new ArrayList<>(placements.entrySet())) {
            release(entry.getKey(), entry.getValue());
        }
        danmakus = new Danmakus();
        lines.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /** Items keep their times while hidden; show() draws them again where they are by then. */
    public void show() {
        shown = true;
        invalidate();
    }

    public void hide() {
        shown = false;
        invalidate();
    }

    /**
     * With the cache on, each item is drawn once into a bitmap of its measured size, which is
     * then moved across the view.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCacheEnabled = enable;
    }

    /** Milliseconds since start, 0 before it. */
    public long getCurrentTime() {
        if (started) {
            timer.update(SystemClock.uptimeMillis() - startUptime);
        }
        return timer.currMillisecond;
    }

    public void addDanmaku(BaseDanmaku item) {
        item.setTimer(timer);
        danmakus.addItem(item);
        if (started) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        if (callback != null) {
            callback.updateTimer(timer);
        }
        boolean hadItems = !placements.isEmpty();
        Iterator<BaseDanmaku> iterator = danmakus.iterator();
        while (iterator.hasNext()) {
            BaseDanmaku item = iterator.next();
            if (item.getTime() > now) {
                break;
            }
            Placement placement = placements.get(item);
            if (item.getProgress() >= 1f) {
                iterator.remove();
                release(item, placement);
                continue;
            }
            if (placement == null) {
                placement = place(item);
                if (placement == null) {
                    iterator.remove();
                    continue;
                }
                placements.put(item, placement);
                if (callback != null) {
                    callback.danmakuShown(item);
                }
            }
            if (shown) {
                draw(canvas, item, placement);
            }
        }
        if (hadItems && placements.isEmpty() && callback != null) {
            callback.drawingFinished();
        }
        if (danmakus.size() > 0) {
            postInvalidateOnAnimation();
        }
    }

    private Placement place(BaseDanmaku item) {
        if (context.isDuplicateMergingEnabled() && isOnScreen(item)) {
            return null;
        }
        Placement placement = new Placement();
        placement.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        placement.paint.setTextSize(item.textSize * context.getScaleTextSize());
        placement.paint.setColor(item.textColor);
        if (item.textShadowColor != 0) {
            if (context.getDanmakuStyle() == DanmakuContext.STYLE_SHADOW) {
                placement.paint.setShadowLayer(context.getStyleValue(), 0, 0, item.textShadowColor);
            } else if (context.getDanmakuStyle() == DanmakuContext.STYLE_STROKEN) {
                placement.strokePaint = new TextPaint(placement.paint);
                placement.strokePaint.setStyle(Paint.Style.STROKE);
                placement.strokePaint.setStrokeWidth(context.getStyleValue());
                placement.strokePaint.setColor(item.textShadowColor);
            }
        }
        BaseCacheStuffer stuffer = context.getCacheStuffer();
        stuffer.measure(item, placement.paint, false);
        if (!takeLine(item, placement)) {
            stuffer.releaseResource(item);
            return null;
        }
        stuffer.prepare(item, false);
        return placement;
    }

    /**
     * Takes the first free line for the item. With every line busy, an item whose type may
     * overlap, or one with a priority, goes on the line that empties first; any other is dropped.
     */
    private boolean takeLine(BaseDanmaku item, Placement placement) {
        int type = item.getType();
        Lines typeLines = lines.get(type);
        if (typeLines == null) {
            typeLines = new Lines(item.paintHeight + 2);
            lines.put(type, typeLines);
        }
        int count = Math.max(1, (int) (getHeight() / typeLines.height));
        int max = context.getMaximumLines(type);
        if (max > 0) {
            count = Math.min(count, max);
        }
        int chosen = -1;
        int leavingFirst = 0;
        float highestProgress = -1f;
        for (int i = 0; i < count; i++) {
            BaseDanmaku last = typeLines.last(i);
            if (last == null || !placements.containsKey(last) || isBehind(last, item)) {
                chosen = i;
                break;
            }
            if (last.getProgress() > highestProgress) {
                highestProgress = last.getProgress();
                leavingFirst = i;
            }
        }
        if (chosen < 0) {
            if (context.isPreventOverlapping(type) && item.priority <= 0) {
                return false;
            }
            chosen = leavingFirst;
        }
        typeLines.setLast(chosen, item);
        placement.top = type == BaseDanmaku.TYPE_FIX_BOTTOM
                ? getHeight() - (chosen + 1) * typeLines.height
                : chosen * typeLines.height;
        return true;
    }

    /**
     * Whether a scrolling item can follow the last one on its line: the last has fully entered,
     * and the new one will not reach it before it has left.
     */
    private boolean isBehind(BaseDanmaku last, BaseDanmaku item) {
        if (!last.isScrolling() || !item.isScrolling()) {
            return false;
        }
        float width = getWidth();
        float travelled = last.getProgress() * (width + last.paintWidth);
        if (travelled < last.paintWidth) {
            return false;
        }
        float lastSpeed = (width + last.paintWidth) / last.getDuration();
        float itemSpeed = (width + item.paintWidth) / item.getDuration();
        float lastRemaining = (width + last.paintWidth - travelled) / lastSpeed;
        return itemSpeed * lastRemaining <= width;
    }

    private boolean isOnScreen(BaseDanmaku item) {
        String text = String.valueOf(item.text);
        for (BaseDanmaku shownItem : placements.keySet()) {
            if (text.equals(String.valueOf(shownItem.text))) {
                return true;
            }
        }
        return false;
    }

    private float left(BaseDanmaku item) {
        float width = getWidth();
        float travelled = item.getProgress() * (width + item.paintWidth);
        switch (item.getType()) {
            case BaseDanmaku.TYPE_SCROLL_RL:
                return width - travelled;
            case BaseDanmaku.TYPE_SCROLL_LR:
                return travelled - item.paintWidth;
            default:
                return (width - item.paintWidth) / 2;
        }
    }

    private void draw(Canvas canvas, BaseDanmaku item, Placement placement) {
        float left = left(item);
        BaseCacheStuffer stuffer = context.getCacheStuffer();
        if (!drawingCacheEnabled) {
            stuffer.drawDanmaku(item, canvas, left, placement.top, placement.paint, placement.strokePaint);
            return;
        }
        if (placement.cache == null) {
            int width = (int) Math.ceil(item.paintWidth);
            int height = (int) Math.ceil(item.paintHeight);
            if (width <= 0 || height <= 0) {
                return;
            }
            placement.cache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            stuffer.drawDanmaku(item, new Canvas(placement.cache), 0, 0, placement.paint, placement.strokePaint);
        }
        canvas.drawBitmap(placement.cache, left, placement.top, null);
    }

    private void release(BaseDanmaku item, Placement placement) {
        if (placement == null) {
            return;
        }
        placements.remove(item);
        if (placement.cache != null) {
            placement.cache.recycle();
        }
        context.getCacheStuffer().releaseResource(item);
    }

    private static class Placement {
        TextPaint paint;
        TextPaint strokePaint;
        float top;
        Bitmap cache;
    }

    /** The lines of one type, all as high as the first item measured for it. */
    private static class Lines {
        final float height;
        final List<BaseDanmaku> lastItems = new ArrayList<>();

        Lines(float height) {
            this.height = Math.max(height, 1f);
        }

        BaseDanmaku last(int line) {
            return line < lastItems.size() ? lastItems.get(line) : null;
        }

        void setLast(int line, BaseDanmaku item) {
            while (lastItems.size() <= line) {
                lastItems.add(null);
            }
            lastItems.set(line, item);
        }
    }
}

// Stand-in for the DanmakuFlameMaster library (not served by Maven Central): only the members this project calls.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.Map;
import java.util.WeakHashMap;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Lays each item's text out on one line with its spans (colours, images), so mixed text and
 * pictures draw as given. The text is centred vertically in the measured height, which a subclass
 * may enlarge for its background.
 */
public class SpannedCacheStuffer extends BaseCacheStuffer {

    private final Map<BaseDanmaku, StaticLayout> layouts = new WeakHashMap<>();

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        StaticLayout layout = makeLayout(danmaku, paint);
        layouts.put(danmaku, layout);
        danmaku.paintWidth = layout.getWidth();
        danmaku.paintHeight = layout.getHeight();
    }

    @Override
    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        TextPaint strokePaint = new TextPaint(paint);
        drawLayout(makeLayout(danmaku, strokePaint), danmaku, canvas, left, top);
    }

    @Override
    public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, TextPaint paint,
                         boolean fromWorkerThread) {
        StaticLayout layout = layouts.get(danmaku);
        if (layout == null || layout.getPaint() != paint) {
            layout = makeLayout(danmaku, paint);
        }
        drawLayout(layout, danmaku, canvas, left, top);
    }

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    @Override
    public void releaseResource(BaseDanmaku danmaku) {
        layouts.remove(danmaku);
        super.releaseResource(danmaku);
    }

    private static StaticLayout makeLayout(BaseDanmaku danmaku, TextPaint paint) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        return new StaticLayout(text, paint, Math.max(width, 1), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
    }

    private static void drawLayout(StaticLayout layout, BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        canvas.save();
        canvas.translate(left, top + (danmaku.paintHeight - layout.getHeight()) / 2);
        layout.draw(canvas);
        canvas.restore();
    }
}

// Stand-in for the DanmakuFlameMaster library (not served by Maven Central): only the members this project calls.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Measures an item and draws it (background, outline, text) at a given top-left corner. With the
 * view's drawing cache on, the canvas is a bitmap of the item's measured size.
 */
public abstract class BaseCacheStuffer {

    /**
     * Told before an item is drawn for the first time and after it has left the screen.
     */
    public static abstract class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    protected Proxy mProxy;

    public void setProxy(Proxy proxy) {
        mProxy = proxy;
    }

    /** Sets paintWidth and paintHeight of the item for the given paint. */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    public abstract void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
                                    Paint paint);

    public abstract void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
                                  TextPaint paint, boolean fromWorkerThread);

    public abstract void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top);

    public void prepare(BaseDanmaku danmaku, boolean fromWorkerThread) {
        if (mProxy != null) {
            mProxy.prepareDrawing(danmaku, fromWorkerThread);
        }
    }

    public void releaseResource(BaseDanmaku danmaku) {
        if (mProxy != null) {
            mProxy.releaseResource(danmaku);
        }
    }

    /**
     * Draws the whole item. strokePaint is null when the item gets no outline.
     */
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint,
                            Paint strokePaint) {
        drawBackground(danmaku, canvas, left, top);
        String lineText = danmaku.text == null ? "" : danmaku.text.toString();
        if (strokePaint != null) {
            drawStroke(danmaku, lineText, canvas, left, top, strokePaint);
        }
        drawText(danmaku, lineText, canvas, left, top, paint, false);
        if (danmaku.underlineColor != 0) {
            Paint line = new Paint();
            line.setColor(danmaku.underlineColor);
            canvas.drawRect(left, top + danmaku.paintHeight - 2, left + danmaku.paintWidth, top + danmaku.paintHeight, line);
        }
    }
}

/*
 * Animates a gradient strip that flows around the border of a rectangle, then fades out. One tile
 * bitmap, width plus height long, is built lazily by initShader and drawn along all four sides by
 * rotating the canvas. Each draw call advances the flow by config.step, so the owner must call
 * draw once per frame while isRunning is true. After config.cycles laps the strip stops moving and
 * its alpha drops by 5 per frame until it reaches 0.
 */
package com.valletix.wangxiao_base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import support.namibox.util.AppLogger;

/**
 * 描边动画
 */
public class StripeAnimator {
    public static class StripeConfig {
        /**
         * reverse flips both the gradient in the tile and the direction of travel; offset is a
         * fixed shift added to the flow position.
         */
        private boolean reverse = true; //是否逆序流动
        private int     offset  = 0;    //流动的绝对位移
        private int     step    = 3;    //每帧移动的距离
        private int     color1  = 0xff8bfaf8; //渐变色1
        private int     color2  = 0x008bfaf8; //渐变色2
        private int     cycles  = 3; //淡出前流动的圈数
    }

    private int    cornerRadius = 0; //描边四角的圆角半径
    private Bitmap tile;             //渐变Bitmap，只需要draw这个Bitmap进行平铺
    private int    cycleCount;       //描边流动的圈数，用于逻辑控制
    private float  lineLength   = 100;
    private float  lineWidth    = 10;
    private int    alpha        = 255;
    private int    offset;           //渐变动画效果的偏移
    /**
     * Set by reset, so the next draw rebuilds the tile with the current length and width.
     */
    private boolean needsInit    = true;

    private StripeConfig    config;
    private Paint           paint;
    private Paint           shaderPaint;

    /**
     * Cleared only when the fade reaches alpha 0; reset and every completed draw set it again.
     */
    private boolean         running;

    private RectF           bounds;

    public StripeAnimator(StripeConfig config) {
        paint = new Paint();
        paint.setAntiAlias(true);
        shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
        bounds = new RectF();
        this.config = config;
    }

    public void setLength(float lineLength) {
        // Non-positive or unchanged lengths are ignored. Any real change restarts the animation
        // and rebuilds the tile.
        if (lineLength > 0 && this.lineLength != lineLength) {
            this.lineLength = lineLength;
            reset();
        }
    }

    public void reset() {
        needsInit = true;
        cycleCount = 0;
        offset = 0;
        alpha = 255;
        running = true;
    }

    public boolean isRunning() {
        return running;
    }

    public void draw(Canvas canvas, float left, float top, float width, float height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        //宽高之和
        float circumference = width + height;
        //流动指定圈数后逐渐淡出
        if (cycleCount >= config.cycles) {
            // At alpha 0 nothing is drawn and running turns false, which ends the owner's redraw
            // loop.
            if (alpha == 0) {
                running = false;
                return;
            } else {
                alpha = alpha - 5;
            }
        } else {
            //流动
            offset = offset + config.step;
        }

        // This check also runs during the fade, although offset no longer grows then.
        if (offset >= circumference) {
            cycleCount++;
            offset = 0;
        }

        initShader(width, height);

        // The modulo applies only to config.offset. The sum is then folded back into the range
        // -circumference to circumference.
        float shaderOffset = (config.reverse ? offset : -offset) + config.offset % circumference;
        if (shaderOffset < -circumference) {
            shaderOffset = shaderOffset + circumference;
        } else if (shaderOffset > circumference) {
            shaderOffset = shaderOffset - circumference;
        }

        canvas.save();
        // The clip keeps the four strips inside the rectangle.
        canvas.clipRect(left, top, left + width, top + height);
        canvas.translate(left, top);
        paint.setAlpha(alpha);
        drawTiles(canvas, shaderOffset, circumference);
        // Each quarter turn about a corner lets the next drawTiles call lay the same tile along
        // the next side.
        canvas.rotate(90, width, 0);
        drawTiles(canvas, shaderOffset, circumference);
        canvas.translate(circumference, 0);
        canvas.rotate(90, 0, 0);
        drawTiles(canvas, shaderOffset, circumference);
        canvas.rotate(90, width, 0);
        drawTiles(canvas, shaderOffset, circumference);
        canvas.restore();
        running = true;
    }

    public void setWidth(float lineWidth) {
        if (lineWidth > 0f && this.lineWidth != lineWidth) {
            this.lineWidth = lineWidth;
            reset();
        }
    }

    private void initShader(float width, float height) {
        if (!needsInit) {
            return;
        }
        needsInit = false;
        float circumference = width + height;
        // The strip must fit in the tile; a length greater than width plus height throws on the
        // first draw after a reset.
        if (lineLength > circumference) {
            throw new IllegalStateException("line length " + lineLength + " should < " + width + " + " + height);
        }
        // A width below one pixel leaves tile unchanged, null at first, so drawTiles then draws
        // nothing.
        if ((int) lineWidth <= 0) {
            return;
        }
        int intCircumference = (int) circumference;
        if (intCircumference <= 0) {
            return;
        }
        int longColor = config.color1;
        int shortColor = config.color2;
        // The gradient runs from color1 at the start to color2 at lineLength / circumference, then
        // to transparent. With length 100 and circumference 200, the middle stop is 0.5.
        LinearGradient shader = new LinearGradient(0f, 0f, circumference, 0f, new int[] { longColor, shortColor, 0x00ffffff },
                                                   new float[] { 0, lineLength * 1.0f / circumference, 1 }, Shader.TileMode.REPEAT);

        shaderPaint.setShader(shader);

        try {
            // If the ARGB_4444 tile runs out of memory, an RGB_565 tile of the same size is
            // created instead.
            tile = Bitmap.createBitmap(intCircumference, (int) lineWidth, Bitmap.Config.ARGB_4444);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            AppLogger.logError("dev ARGB_4444 OOM  改用 RGB_565 的");
            tile = Bitmap.createBitmap(intCircumference, (int) lineWidth, Bitmap.Config.RGB_565);
        }
        Canvas cv = new Canvas(tile);
        // Rotating 180 degrees about the tile centre mirrors the gradient end to end for the
        // reverse direction.
        if (config.reverse) {
            cv.rotate(180, circumference / 2f, lineWidth / 2f);
        }

        bounds.set(0, 0, circumference, lineWidth);

        if (cornerRadius == 0) {
            cv.drawRect(bounds, shaderPaint);
        } else {
            cv.drawRoundRect(bounds, cornerRadius, cornerRadius, shaderPaint);
        }
    }

    private void drawTiles(Canvas canvas, float offset, float circumference) {
        if (tile == null) {
            return;
        }
        canvas.save();
        canvas.translate(offset, 0);
        // Two copies one circumference apart cover the whole side for any offset between
        // -circumference and circumference. A negative offset needs the second copy to the right,
        // a positive one a copy to the left.
        if (offset < 0) {
            canvas.drawBitmap(tile, 0, 0, paint);
            canvas.drawBitmap(tile, circumference, 0, paint);
        } else {
            canvas.drawBitmap(tile, -circumference, 0, paint);
            canvas.drawBitmap(tile, 0, 0, paint);
        }
        canvas.restore();
    }
}

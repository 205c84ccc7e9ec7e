/*
 * Draws an image span vertically centred in its line and reports font metrics that spread the
 * line's height around the drawable, so the surrounding text and the image line up.
 */
package com.jalrorix.wangxiao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Offset from the line top that centres the drawable in the line box: with top 0, bottom
        // 60 and a drawable 40 high, (60 - 0 - 40) / 2 + 0 = 10.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // The drawable's half-height is spread around a point raised by a quarter of the font
            // height. With font height 40 and drawable height 30, this gives ascent -25 and
            // descent 5.
            int centerY = fontHeight / 4;
            int halfDrHeight = drHeight / 2;

            fm.ascent = -(halfDrHeight + centerY);
            fm.top = fm.ascent;
            fm.bottom = halfDrHeight - centerY;
            fm.descent = fm.bottom;
        }
        // The advance width is the drawable's right bound.
        return rect.right;
    }
}

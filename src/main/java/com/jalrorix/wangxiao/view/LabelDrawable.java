/*
 * A bitmap drawable that paints a short bold label over its bitmap, in a fixed colour, sized and
 * placed relative to its bounds.
 */
package com.jalrorix.wangxiao.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

public class LabelDrawable extends BitmapDrawable {
    private Paint paint;

    private String text;

    public LabelDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        paint = new Paint();
        paint.setColor(Color.parseColor("#116855"));
        paint.setFakeBoldText(true);
        paint.setAntiAlias(true);
    }

    public void setText(String text) {
        // This must be set before the first draw, because draw passes it straight to drawText.
        this.text = text;
    }

    @Override
    public void draw(Canvas canvas) {
        // The bitmap is drawn first so that the label lands on top of it.
        super.draw(canvas);
        Rect bounds = getBounds();
        int radiusLeft = bounds.left;
        int radiusTop = bounds.top;
        // Text size and position scale with the bounds. For a 200 px square, the size is 50, x
        // starts at 144 px and the baseline is at 184 px.
        paint.setTextSize(bounds.height() / 4f);
        canvas.drawText(text, radiusLeft + bounds.width()*0.72f, radiusTop + bounds.height()*0.92f, paint);
    }
}

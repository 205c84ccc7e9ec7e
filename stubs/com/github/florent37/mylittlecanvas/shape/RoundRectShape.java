// Stand-in for the MyLittleCanvas library (com.github.florent37, not served by Maven Central): only the members this project calls.
package com.github.florent37.mylittlecanvas.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A filled rounded rectangle, placed by its left edge and bottom, to be drawn on a view's canvas.
 */
public class RoundRectShape {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float cornerRadius;

    public RoundRectShape setCorderRadius(float radius) {
        cornerRadius = radius;
        return this;
    }

    public RoundRectShape setColor(int color) {
        paint.setColor(color);
        return this;
    }

    public RoundRectShape setLeft(float left) {
        float width = rect.width();
        rect.left = left;
        rect.right = left + width;
        return this;
    }

    public RoundRectShape setWidth(float width) {
        rect.right = rect.left + width;
        return this;
    }

    /** Keeps the bottom edge and changes the top. */
    public RoundRectShape setHeight(float height) {
        rect.top = rect.bottom - height;
        return this;
    }

    /** Moves the shape up or down so that its bottom edge is at the given y. */
    public RoundRectShape alignBottom(float bottom) {
        float height = rect.height();
        rect.bottom = bottom;
        rect.top = bottom - height;
        return this;
    }

    public void onDraw(Canvas canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}

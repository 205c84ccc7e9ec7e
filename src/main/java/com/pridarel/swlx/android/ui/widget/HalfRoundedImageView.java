/*
 * An image view whose top-left and top-right corners are rounded to 8dp while the bottom corners
 * stay square. On every draw, onDraw rebuilds a rounded path at the current size, clips the canvas
 * to it, lets the image view draw, and then restores the canvas.
 */
package com.pridarel.swlx.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 上方两个角为圆角的图片
 */
public class HalfRoundedImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public HalfRoundedImageView(Context context) {
        this(context, null);
    }

    public HalfRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalfRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8dp in pixels; at density 2.75 this gives a 22px radius.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top two corners are rounded.
        path.addRoundRect(rect, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Restoring removes the clip, so later drawing on this canvas is not clipped.
        canvas.restoreToCount(save);
    }
}

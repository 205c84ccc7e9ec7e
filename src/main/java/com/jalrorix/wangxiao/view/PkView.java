/*
 * Draws a split progress bar: a background bitmap fills the area left of a split position, and the
 * area to its right is left clear. setTargetPercent moves the target split, and each onDraw steps
 * the drawn split toward it by a fixed number of pixels, requesting another frame until the two
 * meet. The split and the bitmap are rebuilt from the stored percent on every size change.
 */
package com.jalrorix.wangxiao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.jalrorix.wangxiao.R;

/**
 * pk进度,带动画效果
 */
public class PkView extends View {
    private Paint paint;
    /**
     * Pixels moved per frame toward targetX.
     */
    private int waveSpeed = 10;
    private Bitmap waveBitmap;
    private int targetX;
    private int currentX;
    private int width;
    private int height;
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    private double percent = 0.5;

    public PkView(Context context) {
        this(context, null);
    }

    public PkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }

    /**
     * Scales the drawable to the view's width, keeping its aspect ratio.
     */
    private Bitmap loadScaledBackground() {
        Bitmap srcB = BitmapFactory.decodeResource(getResources(), R.drawable.wx_pk_bg_yellow);
        float scale = (float) (width * 1.0 / srcB.getWidth());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(srcB, 0, 0, srcB.getWidth(), srcB.getHeight(), matrix, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An offscreen layer makes SRC_OUT combine the bitmap only with the rectangle drawn below,
        // not with whatever is already on the canvas.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint,
                Canvas.ALL_SAVE_FLAG);
        // Example: when the target moves from 200 to 305, frames give 210, 220 … 290; the step to
        // 300 leaves 5, under one step, so the split snaps to 305 in that same frame.
        if (currentX < targetX) {
            currentX += waveSpeed;
        } else if (currentX > targetX) {
            currentX -= waveSpeed;
        }
        if (Math.abs(currentX - targetX) < waveSpeed) {
            //小于一个步长,直接设位移动画结束
            currentX = targetX;
        }
        // This rectangle, from the split to the right edge, is the destination; SRC_OUT keeps
        // bitmap pixels only where it is absent, so the bitmap shows left of currentX and the
        // right side stays transparent.
        canvas.drawRect(currentX, 0, width, height, paint);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(waveBitmap, 0, 0, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
        if (currentX != targetX) {
            //动画未结束,继续重绘
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        // Every resize moves both positions to the current percent, a 50/50 split by default.
        targetX = currentX = (int) (width * percent);
        waveBitmap = loadScaledBackground();
    }

    public void setTargetPercent(double percent) {
        // A repeated percent is ignored; a resize recomputes targetX from the stored percent.
        if (this.percent == percent) {
            return;
        }
        this.percent = percent;
        targetX = (int) (width * percent);
        invalidate();
    }
}

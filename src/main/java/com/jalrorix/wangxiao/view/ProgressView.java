/*
 * Draws a semicircular gauge: a full background arc with a progress arc over it that sweeps from
 * the left end clockwise over the top by 180 degrees times progress. Size changes derive the
 * radius, stroke width and arc bounds. Measurement gives wrap_content a default of 100 by 50 dp,
 * and animateProgress drains progress from full to empty at constant speed.
 */
package com.jalrorix.wangxiao.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.jalrorix.wangxiao.R;

import support.namibox.util.DisplayUtils;

public class ProgressView extends View {

    private Paint paint;
    private int radius;
    private int strokeWidth;
    /**
     * Fraction from 0 to 1 of the half circle to fill; it stays 0 until animateProgress runs.
     */
    private float progress;
    private int bgColor;
    private int progressColor;
    private RectF backgroundRect;
    private RectF progressRect;

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundRect = new RectF();
        progressRect = new RectF();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        // Defaults are opaque black for the track and opaque white for the progress.
        bgColor = ta.getColor(R.styleable.ProgressView_bg_color, 0xff000000);
        progressColor = ta.getColor(R.styleable.ProgressView_progress_color, 0xffffffff);
        ta.recycle();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(bgColor);
        canvas.drawArc(backgroundRect, 180, 180, false, paint);
        paint.setColor(progressColor);
        // Sweep in whole degrees; progress 0.5 gives 90, ending at the top of the arc.
        int s = (int) (180 * progress);
        canvas.drawArc(progressRect, 180, s, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // wrap_content arrives as AT_MOST and gets the 100x50 dp default; other modes take the
        // spec size as given.
        int width = widthSpecMode == View.MeasureSpec.AT_MOST ? DisplayUtils.dp2px(getContext(), 100.0F) : widthSpecSize;
        int height = heightSpecMode == View.MeasureSpec.AT_MOST ? DisplayUtils.dp2px(getContext(), 50.0F) : heightSpecSize;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The radius fits both half the width and the full height, since only the upper half of
        // the oval is drawn.
        radius = Math.min(getWidth() / 2, getHeight());
        int cr = getWidth() / 2;
        int h2 = getHeight();

        strokeWidth = radius / 9;
        paint.setStrokeWidth(strokeWidth);

        // Example: a 200x100 view gives radius 100, stroke 11 and bounds 11, 11, 189, 178; the
        // bottom is twice the inset height, so the oval's upper half fits inside the view.
        backgroundRect.set(cr - radius + strokeWidth, strokeWidth, cr + radius - strokeWidth, (h2 - strokeWidth) * 2);
        progressRect.set(cr - radius + strokeWidth, strokeWidth, cr + radius - strokeWidth, (h2 - strokeWidth) * 2);
    }

    public void animateProgress(long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0f);
        animator.setDuration(duration)
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Uses the elapsed fraction, not the animated value, so progress falls
                        // linearly from 1 to 0 over the duration.
                        progress = 1 - animation.getAnimatedFraction();
                        invalidate();
                    }
                });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}

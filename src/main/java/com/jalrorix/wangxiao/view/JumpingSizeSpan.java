/*
 * Animates the size of a span of text: the first measure or draw pass starts an animator that
 * takes a scale from 1 up to the constructor's factor and back. Each frame stores the scale and
 * invalidates the text view so the next draw applies it. The view is held weakly; if it is
 * collected mid-animation, the span stops itself and logs a warning.
 */
package com.jalrorix.wangxiao.view;

import android.animation.ValueAnimator;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class JumpingSizeSpan extends RelativeSizeSpan
        implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Multiplier applied to the paint's text size; the constructor's factor lives in the
     * superclass and is read through getSizeChange.
     */
    private float scale;
    private final long duration;
    private ValueAnimator animator;
    private final WeakReference<TextView> viewRef;

    public JumpingSizeSpan(@NonNull TextView view, float scale, long duration) {
        super(scale);
        this.viewRef = new WeakReference<>(view);
        this.duration = duration;
    }

    private void updateView(@NonNull ValueAnimator animator, @NonNull TextView view) {
        // Only update while the view is attached
        if (isViewAttached(view)) {
            scale = (float) animator.getAnimatedValue();
            view.invalidate(); //invalidate the View where this Span is applied
        }
    }

    private void startJumping() {
        // Draw and measure call this on every pass, so the check starts the animation only once;
        // the field is never reset, so it does not restart after ending or being cancelled.
        if (animator != null) {
            return;
        }
        scale = 1f;
        // Example: factor 1.5 over 600 ms peaks at 1.5x near 300 ms, because the symmetric
        // interpolator maps half the time to half the value range.
        animator = ValueAnimator.ofFloat(1f, getSizeChange(), 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(this);
        animator.start();
    }

    void stopJumping() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
        }

        if (viewRef.get() != null) {
            viewRef.clear();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TextView view = viewRef.get();
        if (view != null) {
            updateView(animation, view);
        } else {
            onViewLost();
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        startJumping();
        textPaint.setTextSize(textPaint.getTextSize() * scale);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        startJumping();
        textPaint.setTextSize(textPaint.getTextSize() * scale);
    }

    private static boolean isViewAttached(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return view.isAttachedToWindow();
        } else {
            return view.getParent() != null;
        }
    }

    private void onViewLost() {
        stopJumping();
        Log.w("JumpingBeans", "!!! Remember to call JumpingBeans.stopJumping() when appropriate !!!");
    }
}

/*
 * Image button that turns a press into long-press start and stop callbacks. A touch down plays a
 * 100 ms pulse from scale 1 to 1.4 and back. If that pulse ends without being cancelled, the press
 * counts as a long press and onLongPressStart fires. Lifting or cancelling the touch cancels a
 * pulse still running, and onLongPressStop fires only for a press whose pulse finished. The flags
 * longPressStarted and animationCancelled are shared by the touch handler and the animator
 * listener and carry this state between events.
 */
package com.jalrorix.wangxiao.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import support.namibox.util.AppLogger;

public class AudioScoreView extends AppCompatImageView {
    private boolean longPressStarted;
    private boolean animationCancelled;
    private ObjectAnimator scaleAnimator;
    private LongPressListener longPressListener;

    public AudioScoreView(Context context) {
        super(context);
    }

    public AudioScoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isEnabled()) {
                    startPressAnimation();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isEnabled()) {
                    // Cancelling a running pulse sets animationCancelled. ValueAnimator.cancel
                    // also delivers onAnimationEnd, which sets longPressStarted at once. The check
                    // below then clears it without a stop callback, so a tap shorter than the
                    // pulse reports neither start nor stop.
                    if (scaleAnimator != null) {
                        scaleAnimator.cancel();
                        scaleAnimator = null;
                    }
                    if (longPressStarted) {
                        longPressStarted = false;
                        if (!animationCancelled && longPressListener != null) {
                            longPressListener.onLongPressStop();
                        }
                    }
                }
                break;
        }
        // Touches still reach the superclass, so the image view's click and pressed-state handling
        // keep working. A disabled view only skips the pulse logic.
        return super.onTouchEvent(event);
    }

    public void setLongPressCallback(LongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    private void startPressAnimation() {
        // Reset for each press so that a cancel from the previous press cannot suppress this
        // press's start callback.
        animationCancelled = false;
        setScaleX(1f);
        setScaleY(1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.4f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.4f, 1f);
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setDuration(100);
        scaleAnimator.removeAllListeners();
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AppLogger.logError("onAnimationEnd");
                if (!longPressStarted) {
                    longPressStarted = true;
                    if (!animationCancelled && longPressListener != null) {
                        longPressListener.onLongPressStart();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                AppLogger.logError("onAnimationCancel");
                animationCancelled = true;
                setScaleX(1);
                setScaleY(1);
            }
        });
        scaleAnimator.start();
    }

    public interface LongPressListener {
        void onLongPressStart();

        void onLongPressStop();
    }
}

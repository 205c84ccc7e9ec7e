/*
 * Spins a circular cover image one full turn every 20 seconds while audio plays. playMusic lazily
 * builds a single rotation animator and later resumes or restarts it. Detaching from the window
 * cancels the animator and drops it, so the next playMusic after reattaching builds a fresh one
 * that starts at 0 degrees.
 */
package com.pridarel.swlx.android.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 播放音频时旋转的圆形封面
 */
public class MusicCircleImageView extends CircleImageView {
    /**
     * Null until the first playMusic call, and null again after detach; both methods share it.
     */
    private ObjectAnimator rotateAnimator;

    public MusicCircleImageView(Context context) {
        super(context);
    }

    public MusicCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 开始旋转(20 秒一圈)，暂停过则继续
     */
    public void playMusic() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            rotateAnimator.setDuration(20000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            // Linear timing with infinite repeats gives a constant speed with no pause at the
            // 360-to-0 wrap.
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.start();
        } else if (rotateAnimator.isPaused()) {
            rotateAnimator.resume();
        } else if (!rotateAnimator.isStarted()) {
            // Reached when the animator exists but is neither paused nor running, such as after
            // cancel; a running animator is left alone, so repeated calls don't restart the turn.
            rotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator != null) {
            // Cancelling stops updates to a view that is off screen, and nulling lets playMusic
            // rebuild the animator.
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }
}

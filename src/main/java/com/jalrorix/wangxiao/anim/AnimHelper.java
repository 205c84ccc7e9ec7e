/*
 * Drives short property animations on views: two-sided card flips around the Y axis, text flips
 * around the X axis, a scale-up reveal and a side-swap shuffle. Each flip chains two
 * ObjectAnimators: the first half turns the visible view edge-on, its end listener swaps
 * visibility, and only then does it start the second half on the other view. Caller listeners go
 * on the animator that finishes last, so they fire once the whole effect is done.
 */
package com.jalrorix.wangxiao.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

public class AnimHelper {
    /**
     * Takes startDelay plus two durations. With reverse set, the second half ends by calling this
     * method again with the views swapped, a 1000 ms delay and reverse off, so the card shows its
     * back and then returns to the front. In that case listener fires only after the return flip.
     */
    public static void flipCard(final View frontView, final View backView,
                                 final long duration, long startDelay, final boolean reverse,
                                 final Animator.AnimatorListener listener) {
        frontView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.INVISIBLE);
        // A large camera distance keeps the Y rotation from looking heavily stretched in
        // perspective.
        frontView.setCameraDistance(16000.0f);
        backView.setCameraDistance(16000.0f);

        final ObjectAnimator oa1 = ObjectAnimator.ofFloat(frontView, "rotationY", 0.f, 90.f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(backView, "rotationY", -90.f, 0.f);

        oa1.setInterpolator(new AccelerateInterpolator());
        oa2.setInterpolator(new OvershootInterpolator(1.5f));
        oa1.setStartDelay(startDelay);
        oa1.setDuration(duration);
        oa2.setDuration(duration);
        oa2.removeAllListeners();
        if (reverse) {
            oa2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    AnimHelper.flipCard(backView, frontView, duration, 1000, false, listener);
                }
            });
        } else {
            oa2.addListener(listener);
        }

        oa1.removeAllListeners();
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At 90 degrees the front is edge-on, so the visibility swap stays hidden before
                // the back rotates in from -90.
                frontView.setVisibility(View.INVISIBLE);
                backView.setVisibility(View.VISIBLE);
                oa2.start();
            }
        });
        oa1.start();
    }

    /**
     * Runs 300 ms per half. Afterwards it copies backText's text into frontText and restores both
     * views' rotation and visibility, so the same pair can be reused with frontText showing.
     */
    public static void switchText(final TextView frontText, final TextView backText) {
        frontText.setCameraDistance(16000.f);
        backText.setCameraDistance(16000.f);
        frontText.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so only one of the two texts takes layout space at a time.
        backText.setVisibility(View.GONE);

        final ObjectAnimator oa1 = ObjectAnimator.ofFloat(frontText, "rotationX", 0.f, 90.f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(backText, "rotationX", -90.f, 0.f);

        oa1.setInterpolator(new LinearInterpolator());
        oa2.setInterpolator(new LinearInterpolator());
        oa1.setDuration(300);
        oa2.setDuration(300);
        oa2.removeAllListeners();
        oa1.removeAllListeners();
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                frontText.setVisibility(View.GONE);
                backText.setVisibility(View.VISIBLE);
                oa2.start();
            }
        });
        oa2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Undoes the end values the animators leave behind; without this, frontText would
                // stay edge-on when shown again.
                frontText.setRotationX(0.f);
                backText.setRotationX(0.f);
                frontText.setText(backText.getText());
                frontText.setVisibility(View.VISIBLE);
                backText.setVisibility(View.GONE);
            }
        });
        oa1.start();
    }

    public static void scaleShow(View v, long duration, Animator.AnimatorListener listener) {
        // The holders below give only an end value, so the animation runs from this scale of 0 up
        // to 1.
        v.setScaleX(0.f);
        v.setScaleY(0.f);
        final ObjectAnimator av = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f));
        av.setInterpolator(new LinearInterpolator());
        av.setDuration(duration);
        av.addListener(listener);
        av.start();
    }

    /**
     * Each view slides to the other's position and back. Repeat count 5 gives six runs of 300 ms,
     * 1800 ms overall, and each run ends at translation 0. For example, lefts of 100 and 400 give
     * keyframes 0, 300, 0 and 0, -300, 0. getLeft is read once, so both views must already be laid
     * out.
     */
    public static void shuffleCards(View left, View right, Animator.AnimatorListener listener) {
        int leftPos = left.getLeft();
        int rightPos = right.getLeft();

        final ObjectAnimator av2 = ObjectAnimator.ofPropertyValuesHolder(left,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0f, rightPos - leftPos, 0.0f));
        final ObjectAnimator av1 = ObjectAnimator.ofPropertyValuesHolder(right,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0f, leftPos - rightPos, 0.0f));

        av2.setRepeatCount(5);
        av1.setRepeatCount(5);

        AnimatorSet as = new AnimatorSet();
        // The set's duration overrides each child's, so every repetition lasts 300 ms.
        as.setDuration(300);
        as.setInterpolator(new LinearInterpolator());
        as.playTogether(av2, av1);
        as.removeAllListeners();
        as.addListener(listener);
        as.start();
    }

    public static void moveCard(View frontView, View backView, long duration, long startDelay, boolean reverse,
                                Animator.AnimatorListener listener) {
        flipCard(frontView, backView, duration, startDelay, reverse, listener);
    }

    public static void animateResult(View v, long duration, Animator.AnimatorListener listener) {
        scaleShow(v, duration, listener);
    }

}

/*
 * range(), repeat() and duration() only store settings; start() reads the TextView's current text,
 * clamps the range to it, puts one JumpSpan on each character and runs a linear ValueAnimator from
 * 0 to 1. Each frame the listener writes the shared progress field and invalidates the view, and
 * every span reads progress and the spans array while drawing to work out its own lift. stop()
 * cancels the animator, resets progress and removes the spans.
 */
package com.jalrorix.wangxiao.view;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

/**
 * Makes the characters in a range of a TextView's text jump one after another, like a wave, for
 * example the dots of a "waiting..." text. Set the text before start(); stop() removes the effect.
 */
public class TextEffect {
    private final TextView textView;
    private int start;
    private int end;
    private boolean repeat;
    private long duration = 1000;
    private float progress;
    private ValueAnimator animator;
    private JumpSpan[] spans;

    private TextEffect(TextView textView) {
        this.textView = textView;
        // The default end is the text length at build time, so text set later is covered only up
        // to that length unless range() is called.
        this.end = textView.getText().length();
    }

    public static TextEffect builder(TextView textView) {
        return new TextEffect(textView);
    }

    public TextEffect range(int start, int end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TextEffect repeat(boolean repeat) {
        this.repeat = repeat;
        return this;
    }

    public TextEffect duration(long duration) {
        this.duration = duration;
        return this;
    }

    public TextEffect start() {
        CharSequence text = textView.getText();
        int from = Math.max(0, Math.min(start, text.length()));
        // Clamps both ends to the text: with "wait..." (7 characters) and range(4, 20), from is 4
        // and to is 7, giving three spans; a start past the end gives none.
        int to = Math.max(from, Math.min(end, text.length()));
        // An existing Spannable gets the spans directly; any other text is copied into a
        // SpannableString first.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        spans = new JumpSpan[to - from];
        for (int i = 0; i < spans.length; i++) {
            spans[i] = new JumpSpan(i);
            spannable.setSpan(spans[i], from + i, from + i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        // Without repeat the wave runs once and the spans stay; at progress 1 every phase is at
        // least 1, so all characters end at rest.
        animator.setRepeatCount(repeat ? ValueAnimator.INFINITE : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                // Redrawing makes each span's updateDrawState run again with the new progress;
                // nothing else changes the spans.
                textView.invalidate();
            }
        });
        animator.start();
        return this;
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
        CharSequence text = textView.getText();
        // Spans are removed only while the current text is still Spannable; the null checks let
        // stop() run before start() or twice.
        if (spans != null && text instanceof Spannable) {
            for (JumpSpan span : spans) {
                ((Spannable) text).removeSpan(span);
            }
        }
        spans = null;
        textView.invalidate();
    }

    /**
     * The character with this index jumps during its share of each cycle: with three characters
     * the first jumps in the first third, the second in the second third, and so on.
     */
    private class JumpSpan extends MetricAffectingSpan {
        private final int index;

        JumpSpan(int index) {
            this.index = index;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // Falls back to 1 when stop() has cleared the array but a draw still reaches the span.
            int count = spans == null ? 1 : spans.length;
            // With three spans at progress 0.5, index 1 gets phase 0.5, the top of its jump, while
            // index 0 gets 1.5 and index 2 gets -0.5, so both stay still.
            float phase = progress * count - index;
            if (phase > 0 && phase < 1) {
                // Lowering baselineShift raises the glyph, by at most a quarter of the text size
                // where the sine peaks at phase 0.5.
                tp.baselineShift -= (int) (Math.sin(phase * Math.PI) * tp.getTextSize() / 4);
            }
        }

        /**
         * Measurement is left unchanged, so the jumping never alters line layout.
         */
        @Override
        public void updateMeasureState(TextPaint tp) {
        }
    }
}

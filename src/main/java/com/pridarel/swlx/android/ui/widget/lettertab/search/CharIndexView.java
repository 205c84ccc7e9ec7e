/*
 * Vertical index strip of the 26 letters plus '#', with each one given an equal slice of the
 * padded height. Touch down and touch move map the finger's y to a slice, highlight it and notify
 * the listener only when the slice changes. Lifting or cancelling clears the highlight and sends
 * null. currentIndex is the state shared by onTouchEvent and onDraw, and -1 means nothing is
 * highlighted.
 */
package com.pridarel.swlx.android.ui.widget.lettertab.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条 A-Z、#：按下或滑动时回调所在字母，抬起时回调 null
 */
public class CharIndexView extends View {
    /**
     * 27 entries: A to Z, then '#'.
     */
    private static final char[] CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCharIndexChangedListener listener;
    private int currentIndex = -1;

    public CharIndexView(Context context) {
        this(context, null);
    }

    public CharIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // E.g. a 540px height with no padding gives 540 / 27 = 20px per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) CHARS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // fm.top is negative, so this puts the text's vertical centre in the middle of the slice.
        float baselineOffset = (itemHeight - fm.bottom - fm.top) / 2;
        for (int i = 0; i < CHARS.length; i++) {
            // Only the highlighted letter is drawn blue; the rest use grey.
            paint.setColor(i == currentIndex ? Color.parseColor("#12A7F8") : Color.parseColor("#666666"));
            canvas.drawText(String.valueOf(CHARS[i]), x, getPaddingTop() + itemHeight * i + baselineOffset, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Truncation picks the slice under the finger: with 20px slices, y = 105 gives
                // index 5, 'F'.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                // Clamping makes a drag above or below the strip select 'A' or '#' instead of
                // going out of range.
                index = Math.max(0, Math.min(CHARS.length - 1, index));
                // Repeated moves within one slice cause no redraw and no callbacks.
                if (index != currentIndex) {
                    currentIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onCharIndexChanged(CHARS[index]);
                        listener.onCharIndexSelected(String.valueOf(CHARS[index]));
                    }
                }
                // Returning true on down keeps the following move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                invalidate();
                if (listener != null) {
                    listener.onCharIndexSelected(null);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnCharIndexChangedListener {
        void onCharIndexChanged(char index);

        /**
         * 当前选中的字母，抬起时为 null
         */
        void onCharIndexSelected(String s);
    }
}

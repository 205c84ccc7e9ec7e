/*
 * A checkable text view that draws an extra white string centered in itself at a third of its
 * height, and turns square when its height is exact.
 */
package com.valletix.wangxiao_plugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * 正方形文本框
 */
public class SquareTextView extends AppCompatCheckedTextView {
    Paint paint;
    String text;

    public SquareTextView(Context context) {
        super(context);
        init();
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        paint.setTextSize(height / 3);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // top is negative, so this baseline centers the glyphs vertically; for example, a height
        // of 90 gives a text size of 30, centered around y 45.
        float yPos = (height - fontMetrics.bottom - fontMetrics.top) / 2f;
        if (text != null) {
            canvas.drawText(text, width / 2, yPos, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // The width is set to the exact height and the width spec is ignored; in any other mode
        // normal measuring applies, and the view need not be square.
        if (mode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(size, size);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 不同于setText
     */
    public void setText(String text) {
        // Stores the string for onDraw only; the TextView's own text stays unchanged.
        this.text = text;
        invalidate();
    }

}

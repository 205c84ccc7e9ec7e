/*
 * Draws one row of text labels, each centred in an equal-width slot with gaps between slots,
 * ordered from the right edge when revert is set. onSizeChanged derives the slot and gap widths
 * from the view width. setScore stores each slot's text and colour, and onDraw lays them out on
 * one vertically centred baseline.
 */
package com.valletix.wangxiao_base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalrorix.wangxiao.R;

public class ScoreView extends View {
    private float cellWidth;
    private float spaceWidth;
    private float hSpacePercent;
    private Paint paint = new Paint();

    private boolean revert;
    private int columns;
    private float textSize;
    private int textColor;

    private String[] texts;
    /**
     * A colour of 0 means the slot uses textColor.
     */
    private int[] colors;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScoreView);
        hSpacePercent = a.getFloat(R.styleable.ScoreView_sv_h_space_percent, 0.1f);
        columns = a.getInteger(R.styleable.ScoreView_sv_colums, 5);
        revert = a.getBoolean(R.styleable.ScoreView_sv_revert, false);
        textSize = a.getDimension(R.styleable.ScoreView_android_textSize, 12.0f);
        textColor = a.getColor(R.styleable.ScoreView_android_textColor, 0xff333333);
        a.recycle();

        initPaint();
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        // Both arrays are sized by columns, so rebuilding them here also clears every score.
        texts = new String[columns];
        colors = new int[columns];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 计算textY，使用FontMetrics能够把文字的baseline调整到View的中间位置，这样文字就会垂直居中了
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // With height 40, top -11 and bottom 3, the baseline lands at (40 - 3 + 11) / 2 = 24.
        float textY = (getHeight() - fontMetrics.bottom - fontMetrics.top) / 2.0f;
        for (int i = 0; i < columns; i++) {
            float cellLeft;
            if (revert) {
                // In revert mode, slot 0 sits at the right edge.
                cellLeft = getWidth() - getPaddingRight() - (i % columns) * (cellWidth + spaceWidth) - cellWidth;
            } else {
                cellLeft = i % columns * (cellWidth + spaceWidth) + getPaddingLeft();
            }
            float textX = cellLeft + cellWidth / 2.0f;

            // The layout editor shows placeholder text and fills each gap, so the slot spacing is
            // visible.
            if (isInEditMode()) {
                canvas.drawText("x分", textX, textY, paint);
                float spaceLeft = cellLeft + cellWidth;
                canvas.drawRect(spaceLeft, 0, spaceLeft + spaceWidth, getBottom(), paint);
            } else {
                if (colors[i] != 0) {
                    paint.setColor(colors[i]);
                }
                canvas.drawText(texts[i] == null ? "" : texts[i], textX, textY, paint);
                // Reset after each slot so a custom colour affects only that slot.
                paint.setColor(textColor);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float viewWidth = w - getPaddingLeft() - getPaddingRight();
        // Width 540, columns 5 and 0.1 give slots of 540 / 5.4 = 100 with gaps of 10.
        cellWidth = viewWidth / (columns + (columns - 1) * hSpacePercent);
        if (hSpacePercent > 0) {
            spaceWidth = cellWidth * hSpacePercent;
        }
    }

    /**
     * cellWidth is recomputed here for the new column count, since onSizeChanged does not run if
     * the view keeps its size.
     */
    public void setSize(int columns) {
        this.columns = columns;
        initPaint();
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
    }

    public void setScore(int pos, String text, int color) {
        // Positions at or beyond columns are ignored.
        if (pos >= columns) {
            return;
        }
        texts[pos] = text;
        colors[pos] = color;
        postInvalidate();
    }
}

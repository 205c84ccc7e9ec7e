// Stand-in for the ZzHorizontalProgressBar library (not served by Maven Central): only the members this project calls.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A rounded horizontal bar filled to progress out of 100.
 */
public class ZzHorizontalProgressBar extends View {
    /**
     * The limit is fixed at 100 in this stub, and the two colours are fixed in onDraw, whereas the
     * library lets the maximum and the colours be set in code or through its own XML attributes.
     */
    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mProgress > 0) {
            mRect.right = getWidth() * mProgress / (float) MAX;
            mPaint.setColor(Color.parseColor("#4DA0FB"));
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}

/*
 * Image view whose padding on every side is a fraction of its own size, read from the pp_padding
 * float attribute and reapplied on each size change.
 */
package com.jalrorix.wangxiao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalrorix.wangxiao.R;

/**
 * 使用百分比设置额外padding的imageview
 */
public class PercentPaddingImageView extends AppCompatImageView {
    private float paddingPercent;

    public PercentPaddingImageView(Context context) {
        super(context);
        readAttributes(context, null, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentPaddingImageView,
                defStyle, 0);
        // Read as a plain fraction of the view's size, not as a dimension.
        paddingPercent = a.getFloat(R.styleable.PercentPaddingImageView_pp_padding, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: fraction 0.1 on a 200x100 view gives 20 px left and right and 10 px top and
        // bottom. The int cast truncates, and the default 0 replaces any XML padding with none.
        int paddingX = (int) (w * paddingPercent);
        int paddingY = (int) (h * paddingPercent);
        setPadding(paddingX, paddingY, paddingX, paddingY);
    }

    public PercentPaddingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public PercentPaddingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }
}

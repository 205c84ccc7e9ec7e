/*
 * A RecyclerView whose width is capped by android:maxWidth from its XML attributes; onMeasure
 * narrows the width spec before RecyclerView measures with it.
 */
package com.pridarel.swlx.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 宽度不超过 android:maxWidth 的列表
 */
public class MaxWidthRecyclerView extends RecyclerView {
    private int maxWidth;

    public MaxWidthRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxWidthRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxWidthRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxWidth});
        // Without the attribute this is 0, which turns the cap off.
        maxWidth = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxWidth > 0) {
            int size = MeasureSpec.getSize(widthSpec);
            int mode = MeasureSpec.getMode(widthSpec);
            // With maxWidth 600: EXACTLY 1080 becomes EXACTLY 600, AT_MOST 1080 and UNSPECIFIED
            // become AT_MOST 600, and AT_MOST 400 is left as it is.
            if (mode == MeasureSpec.UNSPECIFIED || size > maxWidth) {
                widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}

/*
 * Extends the shader list view with a height cap read from layout XML: when the cap is positive,
 * measurement replaces the parent's height spec with an AT_MOST spec of that cap.
 */
package com.jalrorix.wangxiao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.jalrorix.wangxiao.R;

import support.namibox.commonlib.view.TopShaderRecyclerView;

/**
 * 可以对最大高度做限制的RecyclerView
 */
public class MaxHeightTopShaderRecyclerView extends TopShaderRecyclerView {
    private int maxHeight;

    /**
     * Reads no attributes, so the cap stays 0 and height is never limited.
     */
    public MaxHeightTopShaderRecyclerView(Context context) {
        super(context);
    }

    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightTopShaderRecyclerView);
        maxHeight = a.getLayoutDimension(R.styleable.TopShaderRecyclerView_maxHeight, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with a cap of 300 px and a parent offering EXACTLY 800, the list measures to at
        // most 300. Layout constants such as match_parent read as negative and leave the spec
        // untouched.
        if (maxHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public MaxHeightTopShaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightTopShaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }
}

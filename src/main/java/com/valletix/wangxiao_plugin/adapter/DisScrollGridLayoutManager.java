/*
 * A grid layout manager whose vertical scrolling can be switched off at runtime without changing
 * how the grid is laid out; predictive item animations are turned off too.
 */
package com.valletix.wangxiao_plugin.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class DisScrollGridLayoutManager extends GridLayoutManager {
    /**
     * Starts true; while false, canScrollVertically reports false whatever the grid itself would
     * allow, and horizontal scrolling is left to the grid.
     */
    private boolean canScroll = true;

    public DisScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll && super.canScrollVertically();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public DisScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public DisScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}

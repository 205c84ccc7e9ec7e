package com.pridarel.swlx.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听是否滚动到顶部的 ScrollView
 */
public class BaseScrollView extends ScrollView {
    private ISmartScrollChangedListener mSmartScrollChangedListener;
    private boolean isScrolledToTop = true;

    public BaseScrollView(Context context) {
        super(context);
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ISmartScrollChangedListener listener) {
        this.mSmartScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean top = t <= 0;
        if (top != isScrolledToTop) {
            isScrolledToTop = top;
            if (mSmartScrollChangedListener != null) {
                if (top) {
                    mSmartScrollChangedListener.onScrolledToTop();
                } else {
                    mSmartScrollChangedListener.onScrolledToNoTop();
                }
            }
        }
    }

    public interface ISmartScrollChangedListener {
        /**
         * 滚动到顶部
         */
        void onScrolledToTop();

        /**
         * 离开顶部
         */
        void onScrolledToNoTop();
    }
}

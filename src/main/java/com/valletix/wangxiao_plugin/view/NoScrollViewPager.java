/*
 * A ViewPager that ignores swipes until setScroll(true) is called, and that changes pages without
 * animation.
 */
package com.valletix.wangxiao_plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可设置是否可以滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {
    private boolean isScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While paging is off, the pager takes the touches that reach it and drops them, and it
        // never intercepts, so child views keep their own touches.
        if (isScroll) {
            return super.onTouchEvent(ev);
        } else {
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Callers of the one-argument form always get an instant jump.
        super.setCurrentItem(item, false);
    }
}

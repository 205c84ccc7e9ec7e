/*
 * Sliding tab strip that passes every page-scroll event to its parent class, but first replaces a
 * NaN scroll offset with 0 so the indicator position computed from it stays a real number.
 */
package com.jalrorix.wangxiao.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

public class CustomSlidingTabLayout extends SlidingTabLayout {

    public CustomSlidingTabLayout(Context context) {
        super(context);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (Float.isNaN(positionOffset)) {
            positionOffset = 0;
        }
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}

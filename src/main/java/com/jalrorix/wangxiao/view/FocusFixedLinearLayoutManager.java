/*
 * Linear list layout manager that keeps D-pad focus moving onto items that are not yet laid out.
 * For up and down searches it works out the neighbouring adapter position. If that position lies
 * past the last visible item, it scrolls there and then repeats the normal focus search so the
 * newly laid-out item can be found.
 */
package com.jalrorix.wangxiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class FocusFixedLinearLayoutManager extends LinearLayoutManager {

    public FocusFixedLinearLayoutManager(Context context) {
        super(context);
    }

    public FocusFixedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // A focused child is required here, because its adapter position is the starting point.
        int position = getPosition(getFocusedChild());
        int count = getItemCount();
        int lastVisibleItem = findLastVisibleItemPosition();
        //查找可见范围内focus对象
        View nextView = super.onInterceptFocusSearch(focused, direction);
        //上
        if (direction == View.FOCUS_UP) {
            position -= 1;
            //下
        } else if (direction == View.FOCUS_DOWN) {
            position += 1;
        }
        if (position == -1) {
            return super.onInterceptFocusSearch(focused, direction);
        }
        if (position >= 0 && position <= count) {
            if (position > lastVisibleItem) {
                //下滑
                if (position >= count) {
                    //滚动到最后
                    scrollToPosition(count - 1);
                    // Moving down from the last item finds no target, so focus stays on the
                    // current view instead of leaving the list.
                    if (nextView == null) {
                        return focused;
                    }
                } else {
                    //梭到下一个焦点上
                    scrollToPosition(position);
                }
            }
            focused = super.onInterceptFocusSearch(focused, direction);
        }
        return focused;
    }
}

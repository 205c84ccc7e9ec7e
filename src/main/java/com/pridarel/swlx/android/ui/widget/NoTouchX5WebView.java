package com.pridarel.swlx.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

/**
 * 只用于显示题目内容的网页：不处理触摸，点击与滑动交给外层
 */
public class NoTouchX5WebView extends WebView {

    public NoTouchX5WebView(Context context) {
        super(context);
    }

    public NoTouchX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The X5 view hosts the real web view as a child, so touches are refused before they reach it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}

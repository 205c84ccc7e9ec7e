/*
 * Flow layout for the options of an ordering question; each constructor only forwards to
 * FlowGroupView, so all layout behaviour comes from that class.
 */
package com.pridarel.swlx.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 排序题的选项区：流式排列的选项
 */
public class TagFlowLayout extends FlowGroupView {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

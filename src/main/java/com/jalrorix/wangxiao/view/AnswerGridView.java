/*
 * GridView that grows to the full height of all its rows instead of scrolling inside a bounded
 * height.
 */
package com.jalrorix.wangxiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AnswerGridView extends GridView {

    public AnswerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerGridView(Context context) {
        super(context);
    }

    public AnswerGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a MeasureSpec,
        // so AT_MOST with it lets every row be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

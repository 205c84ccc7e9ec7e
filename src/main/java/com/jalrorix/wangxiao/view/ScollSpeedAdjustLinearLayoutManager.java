/*
 * Vertical linear layout manager whose smooth scrolls run faster the more items lie past the last
 * visible one.
 */
package com.jalrorix.wangxiao.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScollSpeedAdjustLinearLayoutManager extends LinearLayoutManager {
    private float speed;

    public ScollSpeedAdjustLinearLayoutManager(Context context) {
        super(context);
        setOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The returned speed is milliseconds per pixel: 50 items with item 9 last visible give a
        // count of 41 and 1/41 ms per pixel, while a count of 0 or less falls back to 0.5.
        speed = 1.0f;
        int count = getItemCount() - findLastVisibleItemPosition();
        speed = count > 0 ? speed / count : 0.5f;

        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(
                recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Reads the field set just before this scroller was built.
                return speed;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScollSpeedAdjustLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}

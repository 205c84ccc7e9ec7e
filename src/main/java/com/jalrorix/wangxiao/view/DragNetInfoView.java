/*
 * Image view that the user can drag up and down inside its parent, kept within the parent's
 * height. A press that moves less than 10 dp in total snaps back to where it began and is handled
 * as a normal touch, so it can still click. A longer drag is consumed on release.
 */
package com.jalrorix.wangxiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import support.namibox.util.DisplayUtils;

public class DragNetInfoView extends AppCompatImageView {
    private int parentHeight;
    /**
     * Field initializers run after the superclass constructor, so getContext() is already set
     * here.
     */
    private int dragThreshold = DisplayUtils.dp2px(getContext(), 10f);
    private int lastRawY;
    private float originalY;
    private int movedDistance;

    public DragNetInfoView(Context context) {
        this(context, null);
    }

    public DragNetInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips the first layout, where the old size is zero, and re-clamps the position after a
        // resize.
        if (oldh != 0 && oldw != 0 && getParent() != null) {
            parentHeight = ((ViewGroup) getParent()).getHeight();
            if (getY() < 0) {
                setY(0);
            }
            if (getY() > parentHeight - h) {
                setY(parentHeight - h);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        int rawY = (int) event.getRawY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                originalY = getY();
                movedDistance = 0;
                lastRawY = rawY;
                if (getParent() != null) {
                    parentHeight = ((ViewGroup) getParent()).getHeight();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = rawY - lastRawY;
                float y = getY() + dy;
                // Sums absolute steps, so moving 20 px down and 20 px back counts as 40 px even
                // though the view ends where it began.
                movedDistance += Math.abs(dy);
                if (y < 0) {
                    y = 0;
                } else if (y > parentHeight - getHeight()) {
                    y = parentHeight - getHeight();
                }
                setY(y);
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                if (movedDistance >= dragThreshold) {
                    return true;
                } else {
                    setY(originalY);
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}

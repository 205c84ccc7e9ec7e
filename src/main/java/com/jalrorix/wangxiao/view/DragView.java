/*
 * Floating image button that the user can drag anywhere on screen and that then snaps to the
 * nearer left or right edge. Screen size is read lazily on the first touch and cleared by reset,
 * which also returns the view to zero translation. Once a move counts as a drag, the view follows
 * the finger, clamped to the screen minus the status bar. The gesture is then consumed so no click
 * fires, while short moves fall through to normal touch handling.
 */
package com.jalrorix.wangxiao.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalrorix.wangxiao.anim.ScreenUtils;

public class DragView extends AppCompatImageView {

    private int statusBarHeight;
    private int screenWidth;
    private int screenHeight;
    private ViewConfiguration viewConfiguration;
    private boolean isDragging;
    private int lastRawX;
    private int lastRawY;

    public DragView(Context context) {
        super(context);
        initDimensions();
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
    }

    private void initDimensions() {
        statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        viewConfiguration = ViewConfiguration.get(getContext());
    }

    public void reset() {
        screenWidth = 0;
        screenHeight = 0;
        lastRawX = 0;
        lastRawY = 0;
        isDragging = false;
        setTranslationX(0);
        setTranslationY(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getScreenWidth(getContext());
        }
        if (screenHeight == 0) {
            screenHeight = ScreenUtils.getScreenHeight(getContext());
        }
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                // Stops scrolling parents from taking over the gesture while the view is being
                // moved.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                Log.e("down---->", "getX=" + getX());
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                // The threshold is a quarter of the touch slop and is checked per event, because
                // lastRawX and lastRawY update on every move. With a slop of 24 px, any single
                // step of 6 px or more starts dragging. Once set, isDragging stays true until the
                // next down.
                if (Math.abs(dx) >= viewConfiguration.getScaledTouchSlop() / 4
                        || Math.abs(dy) >= viewConfiguration.getScaledTouchSlop() / 4) {
                    isDragging = true;
                    Log.e("move---->", "isDrag=" + isDragging);
                    float x = dx + getX();
                    float y = dy + getY();

                    if (x <= 0) {
                        x = 0;
                    } else if (x > screenWidth - getWidth()) {
                        x = screenWidth - getWidth();
                    }

                    if (y <= 0) {
                        y = 0;
                    }
                    // The lowest allowed top is screen height minus status bar minus view height,
                    // which keeps the whole view on screen.
                    if (y > screenHeight - statusBarHeight - getHeight()) {
                        y = screenHeight - statusBarHeight - getHeight();
                    }
                    setX(x);
                    setY(y);
                }

                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    setPressed(false);
                    Log.e("ACTION_UP---->", "getX=" + getX());
                    // The release point decides the side: a finger past the middle animates the
                    // view to x = screenWidth - width, otherwise to x = 0, both over 300 ms.
                    if (rawX >= screenWidth / 2) {
                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(300)
                                .xBy(screenWidth - getWidth() - getX())
                                .start();
                    } else {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(300);
                        animator.start();
                    }
                }
                Log.e("up---->", "" + isDragging);
                break;
            default:
                break;
        }
        // A drag consumes the event; otherwise the superclass handles it, so clicks keep working.
        return isDragging || super.onTouchEvent(event);
    }
}

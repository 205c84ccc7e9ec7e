/*
 * Moves the view by changing its translation while a finger drags it, and leaves other touches to
 * the normal text view handling. A drag starts only once the finger has moved past the system
 * touch slop from the down point; from then on, moves and the release no longer reach the base
 * class, so no click fires, and the long press is cancelled. moveTo clamps each new translation so
 * the view stays within its parent's bounds.
 */
package support.namibox.commonlib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that can be dragged around inside its parent; taps and long presses still work.
 */
public class DragTextView extends AppCompatTextView {
    private final int touchSlop;
    private float downX, downY;
    private float startTranslationX, startTranslationY;
    private boolean dragging;

    public DragTextView(Context context) {
        this(context, null);
    }

    public DragTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DragTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during a drag;
                // coordinates relative to the view would shift along with it.
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    // Once the finger is dragging, a long press must not fire, since it is held
                    // down without a tap.
                    cancelLongPress();
                }
                if (dragging) {
                    moveTo(startTranslationX + dx, startTranslationY + dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Consuming the release keeps the base class from seeing it, so the end of a drag
                // is not taken as a click; the pressed state the base set on down is cleared by
                // hand.
                if (dragging) {
                    dragging = false;
                    setPressed(false);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the whole view inside the parent.
     */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        if (parent != null) {
            // Example: in a parent 1000 px wide, a view laid out from left 100 to right 300 may
            // translate between -100 and 700, keeping both edges inside.
            translationX = clamp(translationX, -getLeft(), parent.getWidth() - getRight());
            translationY = clamp(translationY, -getTop(), parent.getHeight() - getBottom());
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}

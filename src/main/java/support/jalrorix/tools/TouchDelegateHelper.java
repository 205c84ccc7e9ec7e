/*
 * Enlarges the touchable area of a view by installing a TouchDelegate on its parent. The work is
 * posted to the parent, so the view's bounds are read later rather than during this call.
 */
package support.jalrorix.tools;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class TouchDelegateHelper {
    /**
     *
     * @param view 要扩展点击区域的View
     * @param padding 扩展的大小
     */
    public static void expandTouchArea(final View view, final int padding) {
        // The parent must be a View, or this cast throws.
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);

                // Each side grows by padding, so a 40 by 40 view with padding 10 accepts touches
                // in a 60 by 60 area.
                bounds.top -= padding;
                bounds.bottom += padding;
                bounds.left -= padding;
                bounds.right += padding;

                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);

                // A parent holds only one delegate, so calling this for a second child replaces
                // the first.
                parent.setTouchDelegate(touchDelegate);
            }
        });

    }
}

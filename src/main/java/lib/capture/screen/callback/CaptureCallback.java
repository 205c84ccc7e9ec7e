/*
 * Capture events: onStart first, then either onCaptured or onError.
 */
package lib.capture.screen.callback;

import android.graphics.Bitmap;

public interface CaptureCallback {
    void onStart();

    /**
     * bitmap is null when the window had no size yet.
     */
    void onCaptured(Bitmap bitmap);

    void onError(Throwable e);
}

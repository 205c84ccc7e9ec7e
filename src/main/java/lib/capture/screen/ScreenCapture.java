package lib.capture.screen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import lib.capture.screen.callback.CaptureCallback;

/**
 * Draws the activity's window into a bitmap.
 */
public class ScreenCapture {

    /**
     * The given views are made invisible while the window is drawn and get their visibility back
     * afterwards. The drawing waits for the next frame so the hidden views are already gone from
     * it. onCaptured runs on the main thread.
     */
    public static void capture(Activity activity, CaptureCallback callback, View... hiddenViews) {
        callback.onStart();
        final View decor = activity.getWindow().getDecorView();
        final int[] visibility = new int[hiddenViews.length];
        for (int i = 0; i < hiddenViews.length; i++) {
            visibility[i] = hiddenViews[i].getVisibility();
            hiddenViews[i].setVisibility(View.INVISIBLE);
        }
        decor.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                        bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                        decor.draw(new Canvas(bitmap));
                    }
                } catch (Throwable e) {
                    error = e;
                }
                for (int i = 0; i < hiddenViews.length; i++) {
                    hiddenViews[i].setVisibility(visibility[i]);
                }
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onCaptured(bitmap);
                }
            }
        });
    }
}

/*
 * Draws a WebView's whole content height, not just the visible part, into a new RGB_565 bitmap,
 * which has no alpha. Drawing at a whole-number scale where possible keeps the pixels sharp.
 */
package support.jalrorix.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.webkit.WebView;

public class WebViewScreenshot {

    public static Bitmap capture(WebView webView) {
        float scale = webView.getScale();
        Log.d("wzp-shot", "ori scale=" + scale);
        // A scale of 2.75 rounds up to 3 because the gap is 0.25, while 2.5 stays as it is.
        float newScale = (float) Math.ceil(scale);
        // round the scale up when it is close to the next whole number
        if (newScale - scale < 0.3) {
            scale = newScale;
        }
        Log.d("wzp-shot", "capture1 scale=" + scale);
        // Adding 0.5 rounds to the nearest pixel, so content 1000 tall at scale 3 gives 3000.
        int webViewHeight = (int) (webView.getContentHeight() * scale + 0.5);
        Log.d("wzp-shot", "capture1 webViewHeight=" + webViewHeight);
        // This throws if the width or height is zero, for example before layout.
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webViewHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        webView.draw(canvas);
        return bitmap;
    }

}

/*
 * Opens a URL through an ACTION_VIEW intent started from the application context, and ignores null
 * or empty input.
 */
package support.jalrorix.tools;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import support.jalrorix.util.AppContextHolder;
import support.namibox.util.AppLogger;

public class UrlOpener {

    /**
     * Opens the URL in the activity that handles it, such as the browser.
     */
    public static void open(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContextHolder.getApplication().startActivity(intent);
        } catch (Exception e) {
            AppLogger.logException(e, "open " + url);
        }
    }
}

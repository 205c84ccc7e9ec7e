/*
 * Forwards screen, formatting and toast calls to DisplayUtils and adds a display-cutout query for
 * an activity's window.
 */
package support.namibox.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class CommonUtil {

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }

    public static String format(String format, Object... args) {
        return DisplayUtils.format(format, args);
    }

    public static String formatCount(Context context, long count) {
        return DisplayUtils.formatCount(context, count);
    }

    public static int[] getScreenSize(Context context) {
        return DisplayUtils.getScreenSize(context);
    }

    public static boolean isPad(Context context) {
        return DisplayUtils.isTablet(context);
    }

    public static void showToast(Context context, String message) {
        DisplayUtils.toast(context, message);
    }

    /**
     * The width of the display cutout on the left in landscape, 0 without one.
     */
    public static int getNotchWidth(Activity activity) {
        // Display cutouts have no API before Android P, so older devices report no notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // Root insets are null until the decor view is attached to a window, so a call made before
        // then returns 0.
        if (insets == null) {
            return 0;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        // Only the left safe inset is read, so a cutout on any other edge returns 0 here.
        return cutout == null ? 0 : cutout.getSafeInsetLeft();
    }
}

/*
 * Forwards the version-name lookup to DisplayUtils, which returns "" on failure.
 */
package support.namibox.util;

import android.content.Context;

public class AppUtils {

    public static String getVersionName(Context context) {
        return DisplayUtils.getVersionName(context);
    }
}

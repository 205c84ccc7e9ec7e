/*
 * Forwards format calls to DisplayUtils.format unchanged.
 */
package support.jalrorix.util;

import support.namibox.util.DisplayUtils;

public class StringUtil {

    public static String format(String format, Object... args) {
        return DisplayUtils.format(format, args);
    }
}

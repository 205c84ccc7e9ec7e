/*
 * Forwards time formatting to TimeUtil.formatTime unchanged.
 */
package support.jalrorix.tools;

import support.namibox.util.TimeUtil;

public class DateUtil {

    public static String formatTime(String time) {
        return TimeUtil.formatTime(time);
    }
}

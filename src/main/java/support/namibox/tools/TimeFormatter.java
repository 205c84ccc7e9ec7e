/*
 * Formats a time string by passing it unchanged to TimeUtil.formatTime.
 */
package support.namibox.tools;

import support.namibox.util.TimeUtil;

public class TimeFormatter {

    public static String format(String time) {
        return TimeUtil.formatTime(time);
    }
}

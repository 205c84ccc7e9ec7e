package support.namibox.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times arrive as "yyyy-MM-dd HH:mm:ss" (local time), as ISO 8601 with a zone
 * ("2019-03-01T10:00:00Z", "2019-03-01T10:00:00+08:00"), or as a Unix timestamp.
 */
public class TimeUtil {
    private static final String[] LOCAL_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Milliseconds since the epoch, or 0 when the text is empty or not a time.
     */
    public static long parseTimeMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String text = time.trim();
        if (text.matches("\\d+")) {
            long value = Long.parseLong(text);
            // Ten digits are seconds, thirteen are milliseconds.
            return value < 100000000000L ? value * 1000 : value;
        }
        if (text.contains("T") && (text.endsWith("Z") || text.matches(".*[+-]\\d{2}:?\\d{2}$"))) {
            String iso = text.endsWith("Z") ? text.substring(0, text.length() - 1) + "+0000" : text.replaceAll("([+-]\\d{2}):(\\d{2})$", "$1$2");
            iso = iso.replaceAll("\\.\\d+", "");
            try {
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(iso).getTime();
            } catch (ParseException e) {
                return 0;
            }
        }
        for (String pattern : LOCAL_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                return format.parse(text).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    /**
     * A server time shown as "M月d日 HH:mm"; text that is not a time comes back unchanged.
     */
    public static String formatTime(String time) {
        long millis = parseTimeMillis(time);
        if (millis == 0) {
            return time;
        }
        return new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(new Date(millis));
    }

    public static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }
}

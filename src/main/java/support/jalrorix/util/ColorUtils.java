package support.jalrorix.util;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {

    /**
     * Whether Color.parseColor accepts the text, such as "#FF0000" or "red".
     */
    public static boolean isValidColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

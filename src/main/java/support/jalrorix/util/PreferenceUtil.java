package support.jalrorix.util;

import android.content.Context;

import support.namibox.util.AnswerCache;

/**
 * Reads the settings the SDK keeps in AnswerCache.
 */
public class PreferenceUtil {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return AnswerCache.getBoolean(context, key, defValue);
    }
}

/*
 * Gives a device id and a multi-line device summary; the summary ends with that same id, so both
 * follow one rule for choosing it.
 */
package support.namibox.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.UUID;

import support.namibox.util.AnswerCache;
import support.namibox.util.DisplayUtils;

public class DeviceUtil {
    private static final String KEY_DEVICE_UUID = "device_uuid";

    /**
     * ANDROID_ID, or a random id made once and kept in AnswerCache where there is none.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID and one fixed value are both treated as having no usable id.
        if (!TextUtils.isEmpty(id) && !"9774d56d682e549c".equals(id)) {
            return id;
        }
        // The stored fallback is read first so every later call returns the same generated id
        // until the app's preferences are cleared.
        id = AnswerCache.getString(context, KEY_DEVICE_UUID, null);
        if (TextUtils.isEmpty(id)) {
            // A random UUID with its hyphens removed, 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            AnswerCache.putString(context, KEY_DEVICE_UUID, id);
        }
        return id;
    }

    public static String getDeviceInfo(Context context) {
        // Only the density comes from the display metrics; the pixel size comes from DisplayUtils.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int[] size = DisplayUtils.getScreenSize(context);
        return "品牌: " + Build.BRAND + "\n" +
                "型号: " + Build.MODEL + "\n" +
                "系统版本: Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n" +
                "应用版本: " + DisplayUtils.getVersionName(context) + "\n" +
                "屏幕: " + size[0] + "x" + size[1] + ", density " + metrics.density + "\n" +
                "设备ID: " + getDeviceId(context);
    }
}

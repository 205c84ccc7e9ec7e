/*
 * Static helpers that CommonUtil and AppUtils forward to: unit conversion and Locale.US
 * formatting, URL trimming, user and device ids, app paths, time strings through TimeUtil, and
 * screen, device and network checks. None of them keep state; each one reads what it needs from
 * the Context, Build, the runtime or the helper classes it calls. Several methods are aliases that
 * call another method here. A change to dp2px, format, toast or TimeUtil.parseTimeMillis therefore
 * reaches all of their aliases.
 */
package support.namibox.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;

import support.jalrorix.util.AppContextHolder;
import support.namibox.tools.DeviceUtil;
import support.namibox.tools.LogConfig;

/**
 * Screen, format, device and account helpers of the classroom SDK.
 */
public class DisplayUtils {

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.625 gives 26.25,
     * which becomes 26.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale, and rounds the same way as
     * dp2px.
     */
    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Locale.US keeps the digits and the decimal point the same whatever the device language is.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    public static String formatString(String format, Object... args) {
        return format(format, args);
    }

    /**
     * 12345 gives "1.2万"; smaller counts are shown as they are.
     */
    public static String formatCount(Context context, long count) {
        // Negative counts also take this branch. At the other end, 99999 gives 9.9999, which %.1f
        // rounds to "10.0万".
        if (count < 10000) {
            return String.valueOf(count);
        }
        return format("%.1f万", count / 10000f);
    }

    /**
     * 65000 ms gives "01:05", 3725000 ms gives "01:02:05".
     */
    public static String formatDuration(long millis) {
        // Sub-second remainders are dropped, so 999 ms gives "00:00".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return format("%02d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatSize(long bytes) {
        // Uses binary units, checked from the largest down: 1536 gives "1.5KB" and 1023 gives
        // "1023B".
        if (bytes >= 1024L * 1024 * 1024) {
            return format("%.1fGB", bytes / (1024f * 1024 * 1024));
        } else if (bytes >= 1024L * 1024) {
            return format("%.1fMB", bytes / (1024f * 1024));
        } else if (bytes >= 1024) {
            return format("%.1fKB", bytes / 1024f);
        }
        return bytes + "B";
    }

    /**
     * The URL without its query and fragment.
     */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        // The cut falls at whichever of '?' and '#' comes first: both "a#b?c" and "a?b#c" give
        // "a". Whitespace is trimmed only after the cut.
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end).trim();
    }

    /**
     * A scheme-relative "//host/path" gets https.
     */
    public static String toRequestUrl(String url) {
        // Null and any other URL pass through unchanged.
        if (url != null && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    /**
     * The API base URL without its trailing slash, so callers append "/path".
     */
    public static String getBaseUrl(Context context) {
        // Only one trailing slash is removed. The Context is not used.
        String url = AppContextHolder.getBaseUrl();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String getUserId(Context context) {
        return String.valueOf(AnswerCache.getUserId(context));
    }

    public static boolean isLogin(Context context) {
        // A stored user id of 0 counts as logged out.
        return AnswerCache.getUserId(context) != 0;
    }

    /**
     * A numeric id derived from the device id, used where a viewer needs an id of its own.
     */
    public static long getDeviceId(Context context) {
        // Parsing 15 characters in base 16 yields at most 60 bits, so the result fits a long and
        // is never negative.
        String md5 = Md5Util.md5(DeviceUtil.getDeviceId(context));
        return Long.parseLong(md5.substring(0, 15), 16);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            // Any exception, or a package without a version name, gives an empty string.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static File getLogFile(Context context) {
        return new File(FileUtils.getLogPath(context), LogConfig.LOG_FILE_NAME);
    }

    public static String getEvalResourcePath(Context context) {
        // The directory is created on every call if it is missing, so the returned path can be
        // written to straight away.
        File dir = new File(context.getApplicationContext().getFilesDir(), "eval_res");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Today's date, naming the per-day cache directories.
     */
    public static String getCacheDirName(Context context) {
        // The Context is unused. The date comes from TimeUtil.format in the device's default time
        // zone.
        return TimeUtil.format("yyyyMMdd", System.currentTimeMillis());
    }

    public static String getTimeString() {
        return TimeUtil.format("yyyyMMddHHmmss", System.currentTimeMillis());
    }

    public static long parseTime(String time) {
        // All three parse aliases call the same parser, so date-only text and full timestamps are
        // handled alike. All-digit text below 100000000000 is taken as seconds and multiplied by
        // 1000.
        return TimeUtil.parseTimeMillis(time);
    }

    public static long parseTimeMillis(String time) {
        return TimeUtil.parseTimeMillis(time);
    }

    public static long parseDateMillis(String time) {
        return TimeUtil.parseTimeMillis(time);
    }

    /**
     * Whether this runs in the app's main process.
     */
    public static boolean isMainProcess(Context context) {
        // Below Android P the process name is not read, so every process counts as main. On P and
        // later, a process named like "pkg:remote" does not match the package name.
        String process = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        return process == null || process.equals(context.getPackageName());
    }

    /**
     * {width, height} of the whole display in pixels.
     */
    public static int[] getScreenSize(Context context) {
        // getRealMetrics includes the system bar areas. Without a WindowManager, the resource
        // display metrics are used instead.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; a device without it gives 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static boolean isTablet(Context context) {
        // Masks out the size bucket, so both LARGE and XLARGE count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeScreen(Context context) {
        // Unlike isTablet, this uses the smallest width in dp, which does not change with
        // rotation.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Screens of 18:9 or longer.
     */
    public static boolean isLongScreen(Context context) {
        int[] size = getScreenSize(context);
        // Orientation does not matter: 1080x2160 and 2160x1080 both give 2.0, which passes, while
        // 1920x1080 gives about 1.78 and does not.
        int longSide = Math.max(size[0], size[1]);
        int shortSide = Math.min(size[0], size[1]);
        // The shortSide > 0 check avoids dividing by zero when no size is reported.
        return shortSide > 0 && longSide / (float) shortSide > 1.86f;
    }

    /**
     * Exercise text beside the video needs a long side of at least 640dp.
     */
    public static boolean isExerciseTextSupported(Context context) {
        int[] size = getScreenSize(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts the long side to dp: 1920 px at density 3.0 gives exactly 640 and passes,
        // whatever the orientation.
        return Math.max(size[0], size[1]) / density >= 640;
    }

    public static boolean isHighEndDevice() {
        // Both the core count and the heap limit from maxMemory must pass; either one alone is not
        // enough.
        return Runtime.getRuntime().availableProcessors() >= 4
                && Runtime.getRuntime().maxMemory() >= 256L * 1024 * 1024;
    }

    public static boolean isOldDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * The Android release as a number: "5.1.1" gives 5.1.
     */
    public static double getSystemVersion(Context context) {
        // Only the first two parts are kept, because "5.1.1" is not a valid double.
        String[] parts = Build.VERSION.RELEASE.split("\\.");
        try {
            // A single-part release such as "10" gives 10.0.
            return Double.parseDouble(parts.length > 1 ? parts[0] + "." + parts[1] : parts[0]);
        } catch (NumberFormatException e) {
            // A release string that is not numeric falls back to the API level as a number.
            return Build.VERSION.SDK_INT;
        }
    }

    /**
     * A system property, or "" when it is unset or unreadable.
     */
    public static String getSystemProperty(String key) {
        try {
            // android.os.SystemProperties is hidden from the SDK, so it is reached by reflection.
            // A missing class or method, or an access error, lands in the catch.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMiui() {
        // A non-empty value marks the ROM; an empty one means the property is absent or
        // unreadable.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isHuaweiRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    public static boolean isWifiNetwork(Context context) {
        return NetworkUtils.isWifi(context);
    }

    public static boolean isActivityAlive(Activity activity) {
        // Null, finishing and destroyed activities all count as not alive.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void toast(Context context, String message) {
        // The application context is passed so the toast holds no reference to an activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        toast(context, message);
    }
}

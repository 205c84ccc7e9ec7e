/*
 * Reads connectivity from ConnectivityManager's active network and downloads files with OkHttp.
 * Every check goes through getActiveNetwork, so each one sees the single network the system
 * currently reports as active, and no result is cached. A download is written to a sibling .tmp
 * file and then renamed onto the target. Success is reported only when that rename succeeds.
 */
package support.namibox.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkUtils {
    /**
     * Return values of getNetworkType. WIFI is 1, so numeric comparisons rank only the mobile
     * values 2 to 4.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;

    public static String getDefaultUserAgent(Context context) {
        // Falls back to "Android" when the http.agent property is unset or empty.
        String agent = System.getProperty("http.agent");
        return TextUtils.isEmpty(agent) ? "Android" : agent;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        // Uses the application context. Returns null when there is no ConnectivityManager or no
        // active network.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A network can be available while not yet connected, so this check is weaker than
        // isConnected.
        return info != null && info.isAvailable();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Checks only the network type, not whether the link is up; isWifiConnected adds that
        // check.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context) && isConnected(context);
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * NETWORK_NONE, NETWORK_WIFI, or the mobile generation 2, 3 or 4.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A network that is present but not connected counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Only the subtypes listed here map to 2G or 3G. Any other subtype, including LTE and
        // unknown ones, is reported as NETWORK_4G, as is any other connected network that is not
        // Wi-Fi.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            default:
                return NETWORK_4G;
        }
    }

    public static boolean downloadFile(Context context, String url, File target) {
        // The Context is unused. The shared client from HttpClientProvider is used, so its
        // timeouts and User-Agent rule apply.
        return downloadFile(HttpUtil.HttpClientProvider.getClient(), url, target);
    }

    /**
     * Downloads into a temporary file beside the target and renames it when complete, so a broken
     * download never leaves a partial target behind.
     */
    public static boolean downloadFile(OkHttpClient client, String url, File target) {
        // An empty URL or a null target returns false without touching the disk.
        if (TextUtils.isEmpty(url) || target == null) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // The temp path is the target path plus ".tmp"; opening it truncates any leftover from an
        // earlier attempt.
        File temp = new File(target.getAbsolutePath() + ".tmp");
        Response response = null;
        try {
            response = client.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            // A non-2xx response is logged with its status code and returns false; the finally
            // block still closes the response.
            if (!response.isSuccessful() || body == null) {
                AppLogger.logError("download failed: " + response.code() + " " + url);
                return false;
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // The stream is closed before the rename so every byte has been written to the
                // temp file.
                out.close();
            }
            if (target.exists()) {
                // The old target is removed first so the rename does not run into an existing
                // file.
                target.delete();
            }
            // The rename's result is the method's result, so a failed rename returns false.
            return temp.renameTo(target);
        } catch (Exception e) {
            AppLogger.logException(e, "download " + url);
            // Any exception from the request or the copy deletes the partial temp file.
            temp.delete();
            return false;
        } finally {
            if (response != null) {
                // Closing the response also releases its body stream.
                response.close();
            }
        }
    }
}

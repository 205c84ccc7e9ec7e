/*
 * Adds a network line to DeviceUtil's device summary, turning the NetworkUtils type code into a
 * readable label.
 */
package support.namibox.tools;

import android.content.Context;

import support.namibox.util.NetworkUtils;

public class DeviceInfoUtil {

    /**
     * The device summary, with the current network type when withNetwork is set.
     */
    public static String getDeviceInfo(Context context, boolean withNetwork) {
        String info = DeviceUtil.getDeviceInfo(context);
        if (withNetwork) {
            // The network line goes after the summary's last line, the device id.
            info += "\n网络: " + networkName(NetworkUtils.getNetworkType(context));
        }
        return info;
    }

    private static String networkName(int type) {
        switch (type) {
            case NetworkUtils.NETWORK_NONE:
                return "无网络";
            case NetworkUtils.NETWORK_WIFI:
                return "WiFi";
            // Any other code is shown as the number followed by "G", so type 4 gives "4G".
            default:
                return type + "G";
        }
    }
}

/*
 * Passes the device id request unchanged to DeviceUtil.getDeviceId.
 */
package support.namibox.tools;

import android.content.Context;

public class DeviceHelper {

    public static String getDeviceId(Context context) {
        return DeviceUtil.getDeviceId(context);
    }
}

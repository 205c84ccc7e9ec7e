package support.jalrorix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppUtil {

    /**
     * Whether the app was built for the international channel: the manifest meta-data "CHANNEL"
     * starts with "international".
     */
    public static boolean isInternationalChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String channel = metaData == null ? null : metaData.getString("CHANNEL");
            return channel != null && channel.startsWith("international");
        } catch (Exception e) {
            return false;
        }
    }
}

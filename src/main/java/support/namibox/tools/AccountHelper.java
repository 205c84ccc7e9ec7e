package support.namibox.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class AccountHelper {

    /**
     * Scanning a login code needs a camera.
     */
    public static boolean isScanSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}

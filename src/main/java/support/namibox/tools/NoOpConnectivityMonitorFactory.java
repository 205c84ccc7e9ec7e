/*
 * Glide connectivity monitoring is turned off: the monitor handed to Glide has empty lifecycle
 * callbacks, so no network state is watched and the listener is never called. Two static helpers
 * classify the device by brand string, a ROM check and API level, separately from the factory.
 */
package support.namibox.tools;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;

import support.namibox.util.DisplayUtils;

// Supplies Glide with a connectivity monitor that does nothing.
public class NoOpConnectivityMonitorFactory implements ConnectivityMonitorFactory {
    static boolean isHuaweiDevice() {
        // Lowercased so that a substring match catches any casing of either brand name.
        String brand = Build.BRAND.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor") || DisplayUtils.isHuaweiRom();
    }

    public static boolean isLegacyHuaweiDevice() {
        // Matches API levels below 23 on devices that pass the check above.
        return isHuaweiDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    @NonNull
    @Override
    public ConnectivityMonitor build(@NonNull Context context,
                                     @NonNull ConnectivityMonitor.ConnectivityListener listener) {
        // A new monitor is returned on each call, and the listener is dropped.
        return new ConnectivityMonitor() {
            @Override
            public void onStart() {
                // NoOp
            }

            @Override
            public void onStop() {
                // NoOp
            }

            @Override
            public void onDestroy() {
                // NoOp
            }
        };
    }
}

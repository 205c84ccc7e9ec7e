/*
 * Reports whether a service whose class name exactly equals the given name is in ActivityManager's
 * running-services list. A missing manager or list counts as not running.
 */
package com.pridarel.swlx.android.util;

import android.app.ActivityManager;
import android.content.Context;

import com.pridarel.swlx.android.base.BaseApplication;

import java.util.List;

/**
 * 服务状态
 */
public class ServiceUtils {

    public static boolean isServiceRunning(String className) {
        ActivityManager manager = (ActivityManager) BaseApplication.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for the whole list. Since Android 8.0 the list holds only the
        // caller's own services.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}

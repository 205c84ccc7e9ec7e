// Stand-in for the com.hjq.toast library (not served by Maven Central): only the members this project calls.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short toasts through the application set by init, from any thread.
 */
public final class ToastUtils {
    private static Application sApplication;
    private static Handler sHandler;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
        sHandler = new Handler(Looper.getMainLooper());
    }

    public static void show(int id) {
        show(application().getText(id));
    }

    public static void show(final CharSequence text) {
        final Application application = application();
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            sHandler.post(toast);
        }
    }

    private static Application application() {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init has not been called");
        }
        return sApplication;
    }
}

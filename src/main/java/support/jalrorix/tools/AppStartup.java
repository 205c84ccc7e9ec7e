/*
 * Holds two static startup hooks, init and configure, whose bodies are empty, so calling either
 * has no effect.
 */
package support.jalrorix.tools;

import android.app.Application;
import android.util.DisplayMetrics;

public class AppStartup {

    public static void init(Application app, DisplayMetrics dm, DisplayMetrics dmUncompat, final boolean mainProcess) {

    }

    public static void configure(boolean debug) {
    }

}

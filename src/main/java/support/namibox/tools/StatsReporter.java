/*
 * Event-reporting entry points that record nothing: both ignore the context and the event, and the
 * map is only sized.
 */
package support.namibox.tools;

import android.content.Context;

import java.util.HashMap;

public class StatsReporter {
    public static void reportEventName(Context context, String event) {
        // no-op
    }

    public static void reportEvent(Context context, String event, HashMap<String, String> map) {
        if (map != null) {
            map.size();
        }
    }
}

/*
 * Turns analytics events into a JSONObject of parameters and passes it, with the event name, to
 * send. Key/value pairs come either from Param varargs, which logParams, onEvent and logEvent all
 * forward unchanged, or from a raw Map. logClick is a shortcut that fixes the event name and
 * stores the page and button under fixed keys.
 */
package support.jalrorix.tools;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLogger {

    public static class Param {
        public final String key;
        public final Object value;

        public Param(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    private static void send(String eventName, JSONObject object) {

    }

    public static void logClick(String sourceName, String elementName) {
        logEventParams("nb_app_click", new EventLogger.Param("page", sourceName), new EventLogger.Param("button", elementName));
    }

    /**
     * A later Param with the same key overwrites an earlier one. A pair that JSONObject rejects,
     * such as a null key, is printed and skipped, and the remaining pairs are still sent.
     */
    public static void logEventParams(String eventName, EventLogger.Param... params) {
        JSONObject map = new JSONObject();
        for (EventLogger.Param p : params) {
            try {
                map.put(p.key, p.value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        send(eventName, map);
    }

    public static void logParams(String eventName, EventLogger.Param... params) {
        logEventParams(eventName, params);
    }

    public static void onEvent(String eventName, EventLogger.Param... params) {
        logEventParams(eventName, params);
    }

    public static void logEvent(String eventName, EventLogger.Param... params) {
        logEventParams(eventName, params);
    }

    public static void logEvent(String eventName, Map params) {
        send(eventName, toJson(params));
    }

    /**
     * A null map throws outside the try block. A non-String key fails the cast and that entry
     * alone is skipped.
     */
    private static JSONObject toJson(Map map) {
        JSONObject object = new JSONObject();
        Set<Map.Entry> entries = (Set<Map.Entry>) map.entrySet();
        for (Map.Entry entry : entries) {
            try {
                object.put((String) entry.getKey(), entry.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return object;
    }

}

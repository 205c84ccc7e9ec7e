package support.namibox.tools;

import support.namibox.util.AppLogger;

/**
 * Static pass-throughs: each method forwards its arguments to exactly one AppLogger call.
 */
public class LogUtil {
    public static void logInfo(String msg) {
        AppLogger.logDebug(msg);
    }

    public static void logWarn(String msg) {
        AppLogger.logError(msg);
    }

    public static void logError(String msg) {
        AppLogger.logInfo(msg);
    }

    public static void logInfoTagged(String debugTag, String msg) {
        AppLogger.debugWithTag(debugTag, msg);
    }

    public static void logWarnTagged(String debugTag, String msg) {
        AppLogger.errorWithTag(debugTag, msg);
    }

    public static void logException(Throwable throwable, String debugTag) {
        AppLogger.logException(throwable, debugTag);
    }
}

/*
 * Static facade with no state that forwards each call to one AppLogger method. Several names are
 * aliases for the same target: logDebug, debug and d all reach AppLogger.logDebug, logInfo and
 * info both reach logInfo, and logError and error both reach logError.
 */
package support.namibox.tools;

import support.namibox.util.AppLogger;

public class LogUtil {
    public static void logInfo(String msg) {
        AppLogger.logInfo(msg);
    }

    public static void logWarn(String msg) {
        AppLogger.logWarning(msg);
    }

    public static void logError(String msg) {
        AppLogger.logError(msg);
    }

    public static void logInfoTagged(String debugTag, String msg) {
        AppLogger.infoWithTag(debugTag, msg);
    }

    public static void logWarnTagged(String debugTag, String msg) {
        AppLogger.errorWithTag(debugTag, msg);
    }

    public static void logException(Throwable throwable, String debugTag) {
        AppLogger.logException(throwable, debugTag);
    }

    public static void logDebug(String msg) {
        AppLogger.logDebug(msg);
    }

    public static void debug(String msg) {
        AppLogger.logDebug(msg);
    }

    public static void d(String msg) {
        AppLogger.logDebug(msg);
    }

    public static void debugWithTag(String tag, String msg) {
        AppLogger.debugWithTag(tag, msg);
    }

    public static void info(String msg) {
        AppLogger.logInfo(msg);
    }

    /**
     * Unlike info, this alias takes a tag and goes through infoWithTag.
     */
    public static void i(String tag, String msg) {
        AppLogger.infoWithTag(tag, msg);
    }

    public static void w(String msg) {
        AppLogger.logWarning(msg);
    }

    public static void error(String msg) {
        AppLogger.logError(msg);
    }

    /**
     * The message is passed in the slot that logException above fills with debugTag.
     */
    public static void e(Throwable throwable, String msg) {
        AppLogger.logException(throwable, msg);
    }
}

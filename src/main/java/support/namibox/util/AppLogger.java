/*
 * Wraps the Logger library in static helpers. Each tagged method first sets a tag with Logger.t
 * and then logs one message at a single level. The untagged and short-named methods forward to
 * those tagged forms with a null tag. Both error helpers and logException end in
 * logExceptionWithTag.
 */
package support.namibox.util;

import com.orhanobut.logger.Logger;

public class AppLogger {
    public static void logDebug(String message) {
        debugWithTag(null, message);
    }

    public static void logDebug(String tag, String message) {
        debugWithTag(tag, message);
    }

    /**
     * Error messages without a throwable still go through logExceptionWithTag, passing a null
     * throwable to Logger.e.
     */
    public static void logError(String message) {
        logExceptionWithTag(null, null, message);
    }

    public static void logInfo(String message) {
        infoWithTag(null, message);
    }

    public static void logVerbose(String message) {
        verboseWithTag(null, message);
    }

    public static void logWarning(String message) {
        warningWithTag(null, message);
    }

    public static void debugWithTag(String tag, String message) {
        // Logger.t applies the tag only to the next log call, so it must stay directly before the
        // level call.
        Logger.t(tag);
        Logger.d(message);
    }

    public static void errorWithTag(String tag, String message) {
        logExceptionWithTag(tag, null, message);
    }

    public static void infoWithTag(String tag, String message) {
        Logger.t(tag);
        Logger.i(message);
    }

    public static void verboseWithTag(String tag, String message) {
        Logger.t(tag);
        Logger.v(message);
    }

    public static void warningWithTag(String tag, String message) {
        Logger.t(tag);
        Logger.w(message);
    }

    public static void logException(Throwable throwable, String message) {
        logExceptionWithTag(null, throwable, message);
    }

    public static void logExceptionWithTag(String tag, Throwable throwable, String message) {
        Logger.t(tag);
        // Logger.e takes the throwable first; logError and errorWithTag pass null here.
        Logger.e(throwable, message);
    }

    public static void debug(String message) {
        logDebug(message);
    }

    public static void error(String message) {
        logError(message);
    }

    public static void info(String message) {
        logInfo(message);
    }

    public static void verbose(String message) {
        logVerbose(message);
    }

    /**
     * Both log overloads are debug-level aliases.
     */
    public static void log(String message) {
        logDebug(message);
    }

    public static void log(String tag, String message) {
        debugWithTag(tag, message);
    }
}

/*
 * Static shortcuts over LogUtils2: e goes to logErrorMessage, while d and log both go to logDebug,
 * so those two are interchangeable.
 */
package unnamed;

/**
 * LogUtils2 under the name most callers use; e logs an error message, d and log a debug message.
 */
public class AppLogger extends LogUtils2 {

    public static void e(String tag, String msg) {
        logErrorMessage(tag, msg);
    }

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void log(String tag, String msg) {
        logDebug(tag, msg);
    }
}

package unnamed;

/**
 * LogUtils2 under the name most callers use; e logs an error message.
 */
public class AppLogger extends LogUtils2 {

    public static void e(String tag, String msg) {
        logErrorMessage(tag, msg);
    }
}

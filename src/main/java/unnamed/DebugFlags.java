/*
 * Holds a single process-wide debug on/off switch in a static field that any caller can read or
 * set.
 */
package unnamed;

/**
 * 调试标识
 */
public class DebugFlags {

    public static boolean getEnabled() {
        return enable;
    }

    public static void setEnabled(boolean enable) {
        DebugFlags.enable = enable;
    }

    private static boolean enable;

}

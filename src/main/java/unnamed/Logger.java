/*
 * Every public method ends in print, which asks the filter and then the filter's config before
 * calling Log.println.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志门面：每条日志先经过设置的 LogFilter，未设置时不输出
 */
public class Logger {

    /**
     * Volatile, so a filter set on one thread applies to logs from all threads; null means nothing
     * is printed.
     */
    private static volatile LogFilter filter;

    public static void setFilter(LogFilter logFilter) {
        filter = logFilter;
    }

    public static Printer forTag(String tag) {
        return new Printer(tag);
    }

    public static void log(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void log(Object message) {
        print(Log.DEBUG, null, String.valueOf(message));
    }

    public static void debug(Object message) {
        print(Log.DEBUG, null, String.valueOf(message));
    }

    public static void info(String message, Object... args) {
        print(Log.INFO, null, format(message, args));
    }

    public static void warn(String message, Object... args) {
        print(Log.WARN, null, format(message, args));
    }

    /**
     * With no args the message is used as is, so a stray % is not parsed; with args, String.format
     * throws on a mismatched pattern.
     */
    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }

    static void print(int level, String tag, String message) {
        // Reads the field once, so a concurrent setFilter cannot swap filters between the check
        // and getConfig.
        LogFilter current = filter;
        if (current == null || !current.shouldLog(level, tag)) {
            return;
        }
        LogConfig config = current.getConfig();
        // Both gates must pass. For example, config.level 4 (Log.INFO) drops debug (3) but keeps
        // warn (5). A null or empty tag falls back to config.tag.
        if (config.consoleEnabled && level >= config.level) {
            Log.println(level, TextUtils.isEmpty(tag) ? config.tag : tag, String.valueOf(message));
        }
    }

    public static class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void d(String message) {
            print(Log.DEBUG, tag, message);
        }
    }
}

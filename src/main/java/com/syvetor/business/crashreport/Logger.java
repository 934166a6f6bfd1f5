/*
 * Static facade over android.util.Log that checks each message against one shared LogLevelConfig
 * before building the tag and printing. Each level from verbose to error has a plain form, a
 * Throwable form and an object form. Only the object forms put the object's class name and the
 * calling method name into the tag. isLoggable alone skips the config and asks Android's per-tag
 * setting, so the two checks can disagree.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public final class Logger {

    public static final boolean isLoggable(String tag, int level) {
        // This method does not consult levelChecker, so a true result does not mean the other
        // methods here will print.
        return Log.isLoggable(tag, level);
    }

    public static final boolean isDebugBuild() {
        return levelChecker.isDebugBuild();
    }

    public static final boolean isReleaseBuild() {
        return levelChecker.isReleaseBuild();
    }

    public static final int printLog(int level, String tag, String message) {
        // The value -1 means the message was filtered out; otherwise the result is the byte count
        // returned by Log.println.
        int bytesWritten = -1;

        if (levelChecker.isLoggable(level)) {
            tag = buildTag(tag, null);
            bytesWritten = Log.println(level, tag, message);
        }

        return bytesWritten;
    }

    public static final String stackTraceOf(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static final void logVerbose(String tag, String message) {
        // The level is checked before buildTag, so suppressed calls skip the string building and
        // stack-trace capture.
        if (levelChecker.isLoggable(Logger.VERBOSE)) {
            tag = buildTag(tag, null);
            Log.v(tag, message);
        }
    }


    public static final void logVerboseObject(String tag, String message, Object containingObject) {
        if (levelChecker.isLoggable(Logger.VERBOSE)) {
            tag = buildTag(tag, containingObject);
            Log.v(tag, message);
        }
    }


    public static final void logVerboseThrowable(String tag, String message, Throwable throwable) {
        if (levelChecker.isLoggable(Logger.VERBOSE)) {
            tag = buildTag(tag, null);
            Log.v(tag, message, throwable);
        }
    }

    public static final void logDebug(String tag, String message) {
        if (levelChecker.isLoggable(Logger.DEBUG)) {
            tag = buildTag(tag, null);
            Log.d(tag, message);
        }
    }


    public static final void logDebugThrowable(String tag, String message, Throwable throwable) {
        if (levelChecker.isLoggable(Logger.DEBUG)) {
            tag = buildTag(tag, null);
            Log.d(tag, message, throwable);
        }
    }


    public static final void logDebugObject(String tag, String message, Object containingObject) {
        if (levelChecker.isLoggable(Logger.DEBUG)) {
            tag = buildTag(tag, containingObject);
            Log.d(tag, message);
        }
    }

    public static final void logInfo(String tag, String message) {
        if (levelChecker.isLoggable(Logger.INFO)) {
            tag = buildTag(tag, null);
            Log.i(tag, message);
        }
    }


    public static final void logInfoObject(String tag, String message, Object containingObject) {
        if (levelChecker.isLoggable(Logger.INFO)) {
            tag = buildTag(tag, containingObject);
            Log.i(tag, message);
        }
    }


    public static final void logInfoThrowable(String tag, String message, Throwable throwable) {
        if (levelChecker.isLoggable(Logger.INFO)) {
            tag = buildTag(tag, null);
            Log.i(tag, message, throwable);
        }
    }

    public static final void logWarn(String tag, String message) {
        if (levelChecker.isLoggable(Logger.WARN)) {
            tag = buildTag(tag, null);
            Log.w(tag, message);
        }
    }


    public static final void logWarnObject(String tag, String message, Object containingObject) {
        if (levelChecker.isLoggable(Logger.WARN)) {
            tag = buildTag(tag, containingObject);
            Log.w(tag, message);
        }
    }


    public static final void logWarnThrowable(String tag, String message, Throwable throwable) {
        if (levelChecker.isLoggable(Logger.WARN)) {
            tag = buildTag(tag, null);
            Log.w(tag, message, throwable);
        }
    }

    public static final void logError(String tag, String message) {
        if (levelChecker.isLoggable(Logger.ERROR)) {
            tag = buildTag(tag, null);
            Log.e(tag, message);
        }
    }


    /**
     * Logs an error message. If the passed 'containingObject' is non-null, its class name
     * and the calling method name are put in front of the tag.
     */
    public static final void logErrorObject(String tag, String message, Object containingObject) {
        if (levelChecker.isLoggable(Logger.ERROR)) {
            tag = buildTag(tag, containingObject);
            Log.e(tag, message);
        }
    }


    /**
     * Logs an error message and an associated Throwable.
     */
    public static final void logErrorThrowable(String tag, String message, Throwable throwable) {
        if (levelChecker.isLoggable(Logger.ERROR)) {
            tag = buildTag(tag, null);
            Log.e(tag, message, throwable);
        }
    }

    private static final String buildTag(String tag, Object containingObject) {
        // The final tag is the decoded prefix, then optionally the class name, a separator, the
        // method name and another separator, and then the caller's tag.
        String newTag = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            if (containingObject != null) {
                newTag += containingObject.getClass().getName();
                newTag += StringDecoder.decode(new byte[]{}, new byte[]{});
                // Index 0 of the stack trace is buildTag, 1 is the public log method, and 2 is
                // that method's caller, so adding another call layer would change which name
                // appears. If this throws, the catch keeps the partial tag and never appends the
                // caller's tag.
                newTag += new Exception().getStackTrace()[2].getMethodName();
                newTag += StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // A null tag is appended as the text "null".
            newTag += tag;
        } catch (Exception e) {
            // ignore
        }

        return newTag;
    }

    /**
     * Created when the Logger class is initialised, so the level name is read once per process.
     */
    private static LogLevelConfig levelChecker = new LogLevelConfig();

    /**
     * Mirror the android.util.Log levels so callers can pass them to printLog without importing
     * Log.
     */
    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    public static final int ASSERT = Log.ASSERT;

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}

/*
 * Holds the minimum Android log level that Logger lets through. It starts above every level, then
 * is lowered once in the constructor by matching a decoded level name against six names. A null or
 * unmatched name leaves all logging suppressed. The build-type queries return constants.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

class LogLevelConfig {

    final boolean isLoggable(int level) {
        // Levels are the android.util.Log constants, VERBOSE 2 to ASSERT 7; with minLevel at WARN
        // (5), WARN and ERROR pass and DEBUG does not.
        return level >= minLevel;
    }

    LogLevelConfig() {
        // A level of 100 is above every log level, so nothing is logged unless the config lowers it.
        this.defaultLevel = 100;
        this.minLevel = 100;
        this.debugBuild = false;
        this.productionBuild = true;

        loadLevelFromConfig();
    }

    /**
     * Each branch sets only minLevel, and defaultLevel stays 100; the first matching name wins.
     */
    private synchronized void loadLevelFromConfig() {
        String logLevel = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (logLevel != null) {
            if (logLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.minLevel = Log.ASSERT;
            } else if (logLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.minLevel = Log.ERROR;
            } else if (logLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.minLevel = Log.WARN;
            } else if (logLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.minLevel = Log.INFO;
            } else if (logLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.minLevel = Log.DEBUG;
            } else if (logLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.minLevel = Log.VERBOSE;
            }
        }
    }

    /**
     * Returns a constant without reading the debugBuild or productionBuild fields.
     */
    final boolean isDebugBuild() {
        return false;
    }

    final boolean isReleaseBuild() {
        return true;
    }

    private final int defaultLevel;
    private int minLevel;
    private final boolean debugBuild;
    private final boolean productionBuild;
}

/*
 * A single shared StageTracker keeps the latest launch stage mark and logs each mark.
 */
package com.syvetor.business.statistics;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * Launch statistics: the stage the launch flow has reached.
 */
public class StatisticsHelper {
    public static final StageTracker stageTracker = new StageTracker();

    public static class StageTracker {
        private int stage;

        public void markStage(int stage) {
            // Each call overwrites the stored stage, so only the latest mark is kept; the debug
            // log appears only when DebugFlags is on.
            this.stage = stage;
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(stage));
        }
    }
}

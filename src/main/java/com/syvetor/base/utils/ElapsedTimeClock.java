/*
 * A lazily created singleton takes one wall-clock reading and one elapsed-realtime reading
 * together, and derives every later timestamp from them. now, currentTimeMillis and getTime all
 * return the same value.
 */
package com.syvetor.base.utils;

import android.os.SystemClock;

/**
 * 时钟：以启动时的系统时间为起点，之后按开机以来的流逝时间走，不受用户修改系统时间影响
 */
public class ElapsedTimeClock {

    private static volatile ElapsedTimeClock instance;

    private final long baseTime = System.currentTimeMillis();
    private final long baseElapsed = SystemClock.elapsedRealtime();

    public static ElapsedTimeClock getInstance() {
        // Double-checked locking: the volatile field publishes the fully built clock, and the
        // second check under the lock stops two racing callers from creating two clocks.
        if (instance == null) {
            synchronized (ElapsedTimeClock.class) {
                if (instance == null) {
                    instance = new ElapsedTimeClock();
                }
            }
        }
        return instance;
    }

    public long now() {
        // For example, created at wall time 1,000,000 with elapsed 5,000: when elapsed reads
        // 8,000, this returns 1,003,000, whatever the system clock says by then.
        return baseTime + (SystemClock.elapsedRealtime() - baseElapsed);
    }

    public long currentTimeMillis() {
        return now();
    }

    public long getTime() {
        return now();
    }
}

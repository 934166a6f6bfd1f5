/*
 * Room row for one cached statistics event. Its id grows with each insert, and StatDao uses it to
 * load rows in arrival order.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A statistics event kept until the server confirms it.
 */
@Entity
public class Stat {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String sessionId;

    public String eventName;

    /** the event's properties as JSON text */
    public String content;

    public long statCacheTime;

    /** taken into a batch that is being uploaded */
    public boolean uploadEnable;

    /**
     * Rows with this set to true are removed by StatDao.trim.
     */
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return eventName + " " + content;
    }
}

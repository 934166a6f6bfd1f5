/*
 * Room DAO whose public methods wrap queries that take a state flag. loadPending and count read
 * rows not in a batch, markUploading flags rows by session id, deleteConfirmed removes flagged
 * rows by event name, resetUploadState clears every flag, and trim removes rows marked
 * uploadSuccess.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * The stored statistics: pending rows are taken into a batch (marked uploading); the rows the server confirms are
 * deleted; at start the rows of an unconfirmed batch become pending again.
 */
@Dao
public abstract class StatDao {

    @Insert
    public abstract void insert(Stat stat);

    @Query("SELECT * FROM Stat WHERE uploadEnable = :uploading ORDER BY id")
    abstract List<Stat> loadByState(boolean uploading);

    @Query("SELECT COUNT(*) FROM Stat WHERE uploadEnable = :uploading")
    abstract int countByState(boolean uploading);

    /**
     * Matches by sessionId, so every row sharing a listed session id is flagged, whether or not it
     * was in the loaded batch.
     */
    @Query("UPDATE Stat SET uploadEnable = :uploading WHERE sessionId IN (:sessionIds)")
    abstract void setUploading(List<String> sessionIds, boolean uploading);

    @Query("UPDATE Stat SET uploadEnable = :uploading")
    abstract void setAllUploading(boolean uploading);

    /**
     * Deletes only flagged rows, so pending rows with the same event name survive a confirmation.
     */
    @Query("DELETE FROM Stat WHERE uploadEnable = :uploading AND eventName IN (:eventNames)")
    abstract void deleteByState(List<String> eventNames, boolean uploading);

    @Query("DELETE FROM Stat WHERE uploadSuccess = :uploaded")
    abstract void deleteUploaded(boolean uploaded);

    public List<Stat> loadPending() {
        return loadByState(false);
    }

    public int count() {
        return countByState(false);
    }

    public void markUploading(List<String> sessionIds) {
        setUploading(sessionIds, true);
    }

    /**
     * Clears the flag on every row, pending or batched, so the rows of an unfinished upload are
     * offered again.
     */
    public void resetUploadState() {
        setAllUploading(false);
    }

    public void deleteConfirmed(List<String> eventNames) {
        deleteByState(eventNames, true);
    }

    public void trim() {
        deleteUploaded(true);
    }
}

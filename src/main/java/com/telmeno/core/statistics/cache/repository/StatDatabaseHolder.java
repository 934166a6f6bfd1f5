/*
 * Lazily builds the Room database "statistics.db" on first use through double-checked locking,
 * using the Application from the registered IModuleSceneAdService.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Room;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

/**
 * The statistics database of the SDK's Application, opened once.
 */
public final class StatDatabaseHolder {

    /**
     * volatile, so other threads see the fully built database after the locked check.
     */
    private static volatile StatDatabase database;

    public static StatDatabase getDatabase() {
        if (database == null) {
            synchronized (StatDatabaseHolder.class) {
                if (database == null) {
                    // The service must be registered before the first call; otherwise the lookup
                    // yields null and this throws.
                    database = Room.databaseBuilder(ServiceLocator.getService(IModuleSceneAdService.class)
                            .getApplication(), StatDatabase.class, "statistics.db").build();
                }
            }
        }
        return database;
    }

    public static StatDao getStatDao() {
        return getDatabase().statDao();
    }
}

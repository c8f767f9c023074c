package com.huawei.cbg.phoenix.database;

import androidx.room.RoomDatabase;

/**
 * Base of the Room databases that {@link PhxDbManager} opens; may carry the helper that runs its
 * work on its own thread.
 */
public abstract class PhxDatabase extends RoomDatabase {
    private IPhxDbThreadHelper dbThreadHelper;

    public IPhxDbThreadHelper getDbThreadHelper() {
        return dbThreadHelper;
    }

    public void setDbThreadHelper(IPhxDbThreadHelper dbThreadHelper) {
        this.dbThreadHelper = dbThreadHelper;
    }
}

/*
 * Gives every DAO built on DaoHelp the single FttrDatabaseHelper instance as its database;
 * subclasses supply only the entity class, and the final override stops them from choosing
 * another.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.db;

import com.huawei.appatomiccbb.db.DaoHelp;
import com.huawei.appatomiccbb.db.DataBaseCreate;

public abstract class FttrBaseDao<T, D> extends DaoHelp<T, D> {
    public FttrBaseDao(Class<T> tClass) {
        super(tClass);
    }

    @Override
    public final DataBaseCreate getDataBase() {
        FttrDatabaseHelper database;
        synchronized (FttrDatabaseHelper.class) {
            // Reading INSTANCE loads DatabaseHolder on first use, which is when the helper is
            // built.
            database = FttrDatabaseHelper.DatabaseHolder.INSTANCE;
        }
        return database;
    }

}

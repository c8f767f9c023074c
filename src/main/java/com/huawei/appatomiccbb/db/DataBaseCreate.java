/*
 * SQLiteOpenHelper base that forwards its lifecycle callbacks to the ConnectionSource overloads,
 * passing itself as the source. SQL errors are either logged through sqlexception or rethrown as
 * SqlRunException by throwSqlexception.
 */
package com.huawei.appatomiccbb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.appatomiccbb.db.orm.dbcommon.ConnectionSource;
import com.huawei.appatomiccbb.db.orm.dbcommon.DbError;
import com.huawei.appatomiccbb.db.orm.dbcommon.SqlRunException;
import com.huawei.appatomiccbb.logger.SysLogger;

public abstract class DataBaseCreate extends SQLiteOpenHelper
        implements ConnectionSource, DbError {
    public DataBaseCreate(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this once, when the database file is first created; the
        // two-argument overload must be supplied lower in the hierarchy.
        onCreate(db, this);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Called when the stored version is below the one passed to the constructor; a stored 1
        // with version 2 arrives as oldVersion 1 and newVersion 2.
        onUpgrade(db, this, oldVersion, newVersion);
    }

    @Override
    public void sqlexception(String msg) {
        SysLogger.get().error("sqlException", "sqlexception: "+msg);
    }

    @Override
    public void throwSqlexception(String msg) {
        throw new SqlRunException(msg);
    }
}

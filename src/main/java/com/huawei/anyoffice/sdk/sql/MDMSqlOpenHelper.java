/*
 * Opens SQLCipher-encrypted databases without the caller supplying a key: the parameterless
 * getReadableDatabase and getWritableDatabase forward to the keyed superclass methods with
 * EncryptTool.getSteadyKey(). The constructors only pass their arguments through, and the empty
 * onCreate and onUpgrade leave schema setup and migration to subclasses.
 */
package com.huawei.anyoffice.sdk.sql;

import android.content.Context;

import com.huawei.anyoffice.sdk.sandbox.EncryptTool;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public class MDMSqlOpenHelper extends SQLiteOpenHelper {

    public MDMSqlOpenHelper(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public MDMSqlOpenHelper(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version, SQLiteDatabaseHook hook) {
        super(context, name, factory, version, hook);
    }

    public MDMSqlOpenHelper(Context context, String name,
                         SQLiteDatabase.CursorFactory cursorFactory, int version, SQLiteDatabaseHook hook,
                         DatabaseErrorHandler errorHandler) {
        super(context, name, cursorFactory, version, hook, errorHandler);
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase(EncryptTool.getSteadyKey());
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase(EncryptTool.getSteadyKey());
    }

    /**
     * Left empty, so a newly created or upgraded file gets no tables unless a subclass overrides
     * these callbacks.
     */
    public void onCreate(SQLiteDatabase db) {
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

package com.huawei.byod.sdk.sqlite;

import com.huawei.idesk.sdk.sqlite.ISqliteDatebase;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

import java.io.File;

/**
 * Opens encrypted databases through SQLCipher.
 */
class iDeskSqliteDatebase implements ISqliteDatebase {
    @Override
    public SQLiteDatabase iOpenDatabase(String path, String password, SQLiteDatabase.CursorFactory factory, int flags) {
        return SQLiteDatabase.openDatabase(path, password, factory, flags);
    }

    @Override
    public SQLiteDatabase iOpenDatabase(String path, String password, SQLiteDatabase.CursorFactory factory, int flags,
            SQLiteDatabaseHook hook) {
        return SQLiteDatabase.openDatabase(path, password, factory, flags, hook);
    }

    @Override
    public SQLiteDatabase iOpenDatabase(String path, String password, SQLiteDatabase.CursorFactory factory, int flags,
            SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openDatabase(path, password, factory, flags, hook, errorHandler);
    }

    @Override
    public SQLiteDatabase iOpenDatabase(String path, char[] password, SQLiteDatabase.CursorFactory factory, int flags) {
        return SQLiteDatabase.openDatabase(path, password, factory, flags);
    }

    @Override
    public SQLiteDatabase iOpenOrCreateDatabase(File file, String password, SQLiteDatabase.CursorFactory factory,
            SQLiteDatabaseHook hook) {
        return SQLiteDatabase.openOrCreateDatabase(file, password, factory, hook);
    }

    @Override
    public SQLiteDatabase iOpenOrCreateDatabase(File file, String password, SQLiteDatabase.CursorFactory factory,
            SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(file, password, factory, hook, errorHandler);
    }

    @Override
    public SQLiteDatabase iOpenOrCreateDatabase(String path, String password, SQLiteDatabase.CursorFactory factory,
            SQLiteDatabaseHook hook) {
        return SQLiteDatabase.openOrCreateDatabase(path, password, factory, hook);
    }

    @Override
    public SQLiteDatabase iOpenOrCreateDatabase(String path, String password, SQLiteDatabase.CursorFactory factory,
            SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(path, password, factory, hook, errorHandler);
    }
}

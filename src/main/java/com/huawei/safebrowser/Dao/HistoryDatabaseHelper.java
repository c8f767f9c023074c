/*
 * Opens the history database, whose single table holds one row per visited page under an
 * autoincrement id. An upgrade drops that table with every row in it and builds it again.
 */
package com.huawei.safebrowser.Dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The browser history database (history.db, table history).
 */
public class HistoryDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "history.db";
    private static final int VERSION = 1;

    public HistoryDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS history (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "webName TEXT, webUrl TEXT, imgName TEXT, imgPath TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before onCreate means any raised VERSION discards all stored visits instead of
        // migrating them.
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }
}

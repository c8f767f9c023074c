package com.huawei.appatomiccbb.db.orm.dbcommon;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema lifecycle callbacks. Each receives the open database and this source.
 */
public interface ConnectionSource extends AutoCloseable {
    void onCreate(SQLiteDatabase db, ConnectionSource connectionSource);

    /**
     * 数据库版本升级时调用
     *
     * @param db db
     * @param connectionSource connectionSource
     * @param oldVersion 旧版本号
     * @param newVersion 新版本号
     */
    void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion);

}

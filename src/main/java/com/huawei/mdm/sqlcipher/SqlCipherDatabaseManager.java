/*
 * Opens or creates an SQLCipher database at the given path, keyed with the bytes returned by
 * DbKeyUtil.getDbKey().
 */
package com.huawei.mdm.sqlcipher;

import com.huawei.byod.sdk.sqlite.DbKeyUtil;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * 数据库管理类。
 */
public class SqlCipherDatabaseManager {
    /**
     * 打开或创建数据库。
     *
     * @param path 数据库文件路径
     * @param factory 游标工厂
     * @return 数据库连接
     * @throws SQLException sql异常
     */
    public static SQLiteDatabase openOrCreateDatabase(String path, SQLiteDatabase.CursorFactory factory)
            throws SQLException {
        byte[] b = DbKeyUtil.getDbKey();
        // A null or zero-length key throws SQLException before any open is attempted.
        if (b != null && b.length != 0) {
            return SQLiteDatabase.openOrCreateDatabase(path, b, factory);
        }

        throw new SQLException("key is empty!");
    }
}

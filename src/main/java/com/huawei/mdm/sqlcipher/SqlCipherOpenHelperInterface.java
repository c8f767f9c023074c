package com.huawei.mdm.sqlcipher;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * 数据库封装接口。
 */
public interface SqlCipherOpenHelperInterface {
    /**
     * 获取可读数据库。
     *
     * @return 数据库连接
     * @throws SQLException 异常
     */
    SQLiteDatabase getReadableDatabase() throws SQLException;

    /**
     * 获取可读写数据库。
     *
     * @return 数据库连接
     * @throws SQLException 异常
     */
    SQLiteDatabase getWritableDatabase() throws SQLException;
}

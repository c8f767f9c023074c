package com.huawei.mdm.sqlcipher;

import android.content.Context;

import com.huawei.byod.sdk.sqlite.DbKeyUtil;

import net.sqlcipher.DatabaseErrorHandler;
import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * 数据库分装类。
 */
public class SqlCipherOpenHelper extends SQLiteOpenHelper implements SqlCipherOpenHelperInterface {
    /**
     * 构造方法
     *
     * @param context 上下文
     * @param name 数据库名称
     * @param factory 游标工厂
     * @param version 版本号
     */
    public SqlCipherOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param name 数据库名称
     * @param factory 游标工厂
     * @param version 版本号
     * @param hook 加密相关回调
     */
    public SqlCipherOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                               SQLiteDatabaseHook hook) {
        super(context, name, factory, version, hook);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param name 数据库名称
     * @param factory 游标工厂
     * @param version 版本号
     * @param hook 加密相关回调
     * @param errorHandler 错误处理
     */
    public SqlCipherOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                               SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, hook, errorHandler);
    }

    /**
     * 获取只读数据库。
     *
     * @return 数据库连接
     * @throws SQLException SQL异常
     */
    @Override
    public final SQLiteDatabase getReadableDatabase() throws SQLException {
        // The key is fetched on every call. A null or empty key throws instead of opening, and
        // because this method is final a subclass cannot skip the check.
        byte[] b = DbKeyUtil.getDbKey();
        if (b != null && b.length != 0) {
            // Hands the key to the superclass overload that takes key bytes.
            return getReadableDatabase(b);
        } else {
            throw new SQLException("key is empty!");
        }
    }

    /**
     * 获取可读写数据库。
     *
     * @return 数据库连接
     * @throws SQLException SQL异常
     */
    @Override
    public final SQLiteDatabase getWritableDatabase() throws SQLException {
        // Same key rule as the readable path. A null or empty key throws SQLException before any
        // database is opened or created, and final keeps subclasses from bypassing it.
        byte[] b = DbKeyUtil.getDbKey();
        if (b != null && b.length != 0) {
            return getWritableDatabase(b);
        } else {
            throw new SQLException("key is empty!");
        }
    }

    /**
     * 创建数据库
     *
     * @param db 数据库工具
     */
    public void onCreate(final SQLiteDatabase db) {
    }

    /**
     * 更新数据库
     *
     * @param db 数据库工具
     * @param oldVersion 原版本号
     * @param newVersion 新版本号
     */
    public void onUpgrade(final SQLiteDatabase db,
                          final int oldVersion, final int newVersion) {
    }
}

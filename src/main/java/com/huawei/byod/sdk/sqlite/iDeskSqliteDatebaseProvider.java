package com.huawei.byod.sdk.sqlite;

import android.content.Context;

import com.huawei.idesk.sdk.sqlite.ISqliteDatebase;
import com.huawei.idesk.sdk.sqlite.ISqliteDatebaseProvider;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Gives the {@link ISqliteDatebase}, loading SQLCipher's library first.
 */
public class iDeskSqliteDatebaseProvider implements ISqliteDatebaseProvider {
    private static final iDeskSqliteDatebaseProvider INSTANCE = new iDeskSqliteDatebaseProvider();

    private iDeskSqliteDatebaseProvider() {
    }

    public static iDeskSqliteDatebaseProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public ISqliteDatebase iSqliteDatebase(Context context) {
        SQLiteDatabase.loadLibs(context);
        return new iDeskSqliteDatebase();
    }
}

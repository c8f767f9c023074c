/*
 * Declares the Room database in file wmPkg.db, with four entity tables at schema version 2, and
 * exposes one access interface for each area. getDatabase builds a single shared instance on first
 * use with double-checked locking and reuses it afterwards. The builder allows queries on the main
 * thread and registers MIGRATION_1_2, which adds the plugin table when a version 1 database is
 * opened.
 */
package com.huawei.it.wmpackage.model.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.huawei.it.wmcore.beans.WmAppDescInfo;
import com.huawei.it.wmcore.beans.WmAppDownloadDbRecord;
import com.huawei.it.wmcore.beans.WmPluginJsonInfo;
import com.huawei.it.wmpackage.model.beans.WmCommonJsInfo;

@Database(entities = {WmAppDescInfo.class, WmCommonJsInfo.class, WmAppDownloadDbRecord.class, WmPluginJsonInfo.class},
        version = 2, exportSchema = false)
public abstract class WmPkgDatabase extends RoomDatabase {
    private static final String DB_NAME =  "wmPkg.db";
    // volatile makes sure that a thread which reads a non-null value outside the lock sees the
    // fully built instance.
    private static volatile WmPkgDatabase INSTANCE = null;

    public abstract WmAppInfoDao getAppInfoDao();
    public abstract WmCommonInfoDao getCommonInfoDao();
    public abstract WmDownloadInfoDao getDownloadInfoDao();

    public abstract WmPluginJsonDao getPluginJsonDao();

    @Override
    @NonNull
    public SupportSQLiteOpenHelper getOpenHelper() {
        // Only delegates to RoomDatabase and marks the result as non-null.
        return super.getOpenHelper();
    }

    //数据库版本升级

    private static final Migration MIGRATION_1_2 = new Migration(1,2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Adds table WeCodePluginJsonInfo, keyed by wmIdOrWmPath, for databases upgrading from
            // version 1. The builder sets no destructive fallback, so an upgrade from version 1
            // needs this migration to open.
            database.execSQL("CREATE TABLE WeCodePluginJsonInfo (wmIdOrWmPath TEXT NOT NULL,"
                    + "appId TEXT,"
                    + "minSdkVersionName TEXT,"
                    + "wecodeType TEXT,"
                    + "indexURL TEXT,"
                    + "versionName TEXT,"
                    + "navigationBar TEXT,"
                    + "extendsOptions TEXT,"
                    + "PRIMARY KEY  (wmIdOrWmPath))");
        }
    };

    // The context is used only by the call that builds the instance, and later calls return the
    // same object whatever context they pass.
    public static WmPkgDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building a database.
            synchronized (WmPkgDatabase.class) {
                if (INSTANCE == null) {
                    // Building from the application context keeps the shared instance from holding
                    // a shorter-lived context. allowMainThreadQueries lets DAO calls run on the UI
                    // thread without Room's thread check throwing.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), WmPkgDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .addMigrations(MIGRATION_1_2)
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}

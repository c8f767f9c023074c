/*
 * Defines the app's SQLite database file, version 1, and the single shared helper instance that
 * FttrBaseDao hands to every DAO. The instance is created lazily through DatabaseHolder from the
 * global application context. onCreate builds one table for each of five entity classes.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.db;

import android.database.sqlite.SQLiteDatabase;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.db.DataBaseCreate;
import com.huawei.appatomiccbb.db.TableUtils;
import com.huawei.appatomiccbb.db.orm.dbcommon.ConnectionSource;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileBProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileFProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;

public final class FttrDatabaseHelper extends DataBaseCreate {
    public static final int DEFAULT_ID = 0;

    public static final class DatabaseHolder {

        /**
         * Built the first time DatabaseHolder is touched, so FttrGlobalContext must already hold
         * the application context by then.
         */
        public static final FttrDatabaseHelper INSTANCE = new FttrDatabaseHelper(FttrGlobalContext
                .getInstance().getGlobalContext());
    }

    public FttrDatabaseHelper(BaseApplication context) {
        // The file name and version number passed here identify the database; the null argument is
        // passed through to DataBaseCreate unchanged.
        super(context, "db_hw_nce_fttr.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        SysLogger.get().info("--FttrDbHelp.onCreate database--");
        //table 建表操作
        TableUtils.createTable(database, ExpansionInfo.class);
        TableUtils.createTable(database, ProductInfo.class);
        TableUtils.createTable(database, TopologyDbBean.class);

        //文件B
        TableUtils.createTable(database, FileBProductBean.class);
        TableUtils.createTable(database, FileFProductBean.class);
    }

    /**
     * The body is empty, so a version change alters none of the tables created in onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}

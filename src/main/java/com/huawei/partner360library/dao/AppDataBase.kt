/*
 * Declares the Room database with ten entity tables at schema version 4 and exposes one abstract
 * DAO property per table group. getDBInstance lazily builds a single shared instance through
 * PhxDbManager. It registers a config under the name partner360.db, attaches migrations from
 * versions 1, 2 and 3 straight to 4, and then fetches and caches the database. The migrations are
 * added before registration so they are in place when the database is first opened.
 */
package com.huawei.partner360library.dao

import androidx.room.Database
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.huawei.cbg.phoenix.database.PhxDatabase
import com.huawei.cbg.phoenix.database.PhxDbManager
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity
import com.huawei.partner360library.mvvmbean.NewAppInfoEntity
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity
import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity

@Database(
    entities = [NewCategoryInfoEntity::class, NewAppInfoEntity::class, NewFolderInfoEntity::class,
        NewResourceInfoByFolderEntity::class, NewRecommendInfoEntity::class, NewBannerInfoEntity::class, ResourceDetailByPersonEntity::class,
        NewAppListInfoEntity::class,SearchHistoryInfoEntity::class,FeaturedListInfoEntity::class],
    version = 4,
)
/**
 * Converters supplies the conversions Room applies to entity fields it cannot store directly.
 */
@TypeConverters(Converters::class)
abstract class AppDataBase : PhxDatabase() {
    abstract val baseCategoryDao: BaseCategoryDao
    abstract val partnerDao: AppDao
    abstract val folderDao: FolderDao
    abstract val frontDao: FrontDao
    abstract val topTabDao: TopTabDao
    abstract val searchHistoryDao: SearchHistoryDao 

    companion object {
        @Volatile
        var INSTANCE: AppDataBase? = null

        @JvmStatic
        fun getDBInstance(): AppDataBase {
            // Reading into a local avoids a second volatile read and lets the fast path return
            // without locking.
            var instance = INSTANCE
            if (instance == null) {
                synchronized(this) {
                    val config = PhxDbManager.PhxDbConfig(AppDataBase::class.java)
                    // Each migration goes straight to version 4 and only creates tables: from 1 it
                    // creates all three, from 2 SearchHistoryInfo and FeaturedListInfo, and from 3
                    // FeaturedListInfo alone.
                    config.addMigration(
                        object : Migration(1, 4) {
                            override fun migrate(database: SupportSQLiteDatabase) {
                                // These column types, NOT NULL flags and primary keys must match
                                // the entity classes, because Room validates the migrated schema
                                // against them and fails on a mismatch.
                                database.execSQL("CREATE TABLE 'NewAppListInfo' ('tenantId' INTEGER  NOT NULL, 'account' TEXT  NOT NULL,'appId' TEXT  NOT NULL,'folder' TEXT, PRIMARY KEY('tenantId', 'account' ,'appId'))")
                                database.execSQL("CREATE TABLE 'SearchHistoryInfo' ('data' TEXT, 'account' TEXT  NOT NULL, PRIMARY KEY('account'))")
                                database.execSQL("CREATE TABLE 'FeaturedListInfo' ('tenantId' INTEGER  NOT NULL, 'account' TEXT  NOT NULL, 'listType' INTEGER NOT NULL, 'data' TEXT, PRIMARY KEY('listType', 'tenantId', 'account'))")
                            }
                        })
                    config.addMigration(
                        object : Migration(2, 4) {
                            override fun migrate(database: SupportSQLiteDatabase) {
                                database.execSQL("CREATE TABLE 'SearchHistoryInfo' ('data' TEXT, 'account' TEXT  NOT NULL, PRIMARY KEY('account'))")
                                database.execSQL("CREATE TABLE 'FeaturedListInfo' ('tenantId' INTEGER  NOT NULL, 'account' TEXT  NOT NULL, 'listType' INTEGER NOT NULL, 'data' TEXT, PRIMARY KEY('listType', 'tenantId', 'account'))")
                            }
                        })
                    config.addMigration(
                        object : Migration(3, 4) {
                            override fun migrate(database: SupportSQLiteDatabase) {
                                database.execSQL("CREATE TABLE 'FeaturedListInfo' ('tenantId' INTEGER  NOT NULL, 'account' TEXT  NOT NULL, 'listType' INTEGER NOT NULL, 'data' TEXT, PRIMARY KEY('listType', 'tenantId', 'account'))")
                            }
                        })
                    // The database is registered under this file name and fetched by the same name
                    // on the next line, so the two strings must stay equal.
                    PhxDbManager.registerDb("partner360.db", config)
                    // The cast assumes the registered config yields an AppDataBase; any other type
                    // throws ClassCastException.
                    instance = PhxDbManager.getDbInstance("partner360.db") as AppDataBase
                    INSTANCE = instance
                }
            }
            // instance is non-null on both paths, because the locked branch assigns it before
            // leaving.
            return instance!!
        }
    }
}

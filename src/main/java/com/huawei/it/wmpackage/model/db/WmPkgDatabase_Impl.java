/*
 * Opens the package's SQLite database through Room at schema version 2 and exposes four DAOs over
 * four tables: installed app details, common JS package records, download history and plugin JSON
 * entries. On first open, the RoomOpenHelper delegate creates the tables. On a destructive
 * migration, it drops them. Before the database is used, onValidateSchema checks the live schema
 * column by column against the expected one. Each DAO is built lazily, only once, and shares this
 * instance. Callers reach it through getAppInfoDao and the other getters. clearAllTables empties
 * all four tables in one transaction and then compacts the file.
 */
package com.huawei.it.wmpackage.model.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class; its four DAO fields start null and are filled on first use by the
 * matching getter.
 */
public final class WmPkgDatabase_Impl extends WmPkgDatabase {
    /**
     * Volatile so that a DAO published inside the synchronized block is fully visible to threads
     * that read it on the unlocked fast path.
     */
    private volatile WmAppInfoDao _wmAppInfoDao;

    private volatile WmCommonInfoDao _wmCommonInfoDao;

    private volatile WmDownloadInfoDao _wmDownloadInfoDao;

    private volatile WmPluginJsonDao _wmPluginJsonDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 2; RoomOpenHelper uses it to decide between
        // onCreate, migration or validation, and compares the two hash strings passed after it
        // with the hash stored in room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The primary key is the pair (appId, userId), so the same app can have one row
                // per user; a second insert for the same pair collides instead of adding a row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WeCodeAppInfo` (`appId` TEXT NOT NULL, `nameZh` TEXT, `nameEn` TEXT, `type` INTEGER NOT NULL, `status` TEXT, `infoEn` TEXT, `infoZh` TEXT, `versionCode` INTEGER NOT NULL, `versionName` TEXT, `icon` TEXT, `userId` TEXT NOT NULL, `downUrl` TEXT, `size` INTEGER NOT NULL, `tipZh` TEXT, `tipEn` TEXT, `lastUpdateDate` TEXT, `serFrom` TEXT, `serStatementZh` TEXT, `serStatementEn` TEXT, `serOwners` TEXT, `poweredBy` TEXT, `snapListZh` TEXT, `snapListEn` TEXT, `isSub` INTEGER NOT NULL, `domains` TEXT, `isAvailable` INTEGER NOT NULL, `localVerCode` INTEGER NOT NULL, `localVerName` TEXT, `openTime` TEXT, `openTimestamp` INTEGER NOT NULL, `minRuntimeVersion` INTEGER NOT NULL, `minSdkVersionName` INTEGER NOT NULL, `isMiniProgram` INTEGER NOT NULL, `indexUrl` TEXT, `installPath` TEXT, PRIMARY KEY(`appId`, `userId`))");
                // Keyed by (versionName, versionCode), so two records that differ only in other
                // columns such as appId or installPath collide on insert.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WmCommonJsInfo` (`indexURL` TEXT, `appId` TEXT, `versionName` TEXT NOT NULL, `minSdkVersionName` TEXT, `packageX` TEXT, `packageAlias` TEXT, `versionCode` INTEGER NOT NULL, `installPath` TEXT, PRIMARY KEY(`versionName`, `versionCode`))");
                // The id is AUTOINCREMENT, so every inserted download record gets a new, never
                // reused row id and history rows pile up rather than replace each other.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WeCodeAppDownloadRcd` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appId` TEXT, `curVerCode` INTEGER NOT NULL, `curVerName` TEXT, `downloadVerCode` INTEGER NOT NULL, `downloadVerName` TEXT, `downloadStartTimeStamp` INTEGER NOT NULL, `downloadStartTime` TEXT, `downloadFinishTimeStamp` INTEGER NOT NULL, `downloadFinishTime` TEXT, `timezoneOffset` INTEGER NOT NULL, `isSuccess` INTEGER NOT NULL)");
                // One row per wmIdOrWmPath value, which is the only NOT NULL column in this table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WeCodePluginJsonInfo` (`wmIdOrWmPath` TEXT NOT NULL, `appId` TEXT, `minSdkVersionName` TEXT, `wecodeType` TEXT, `indexURL` TEXT, `versionName` TEXT, `navigationBar` TEXT, `extendsOptions` TEXT, PRIMARY KEY(`wmIdOrWmPath`))");
                // Room keeps the schema identity hash in this side table; INSERT OR REPLACE on a
                // fixed id keeps exactly one row there, rewritten on every create.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75fa3d44bd4be6c7f847f8657ce59c5c')");

            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs only when Room falls back to a destructive migration; every row in the four
                // tables is lost, and the tables are then rebuilt by createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `WeCodeAppInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `WmCommonJsInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `WeCodeAppDownloadRcd`");
                _db.execSQL("DROP TABLE IF EXISTS `WeCodePluginJsonInfo`");
                // mCallbacks is null when no RoomDatabase.Callback was registered on the builder,
                // so the loop is guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Lets registered callbacks seed data right after the tables were first created.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference and the invalidation tracker are set up before user
                // callbacks run, so a callback that queries or observes tables in onOpen already
                // works.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's full-text-search sync triggers before any migration alters
                // tables, so that they cannot fire on half-migrated data.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {

            }

            // Builds the expected TableInfo for each table in turn and compares it with what
            // SQLite reports. It returns a failed result with an "Expected / Found" dump at the
            // first mismatch; RoomOpenHelper turns that into an exception, so the database does
            // not open on a drifted schema.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 35 equals the number of columns in the CREATE statement above. Each
                // Column gives the name, the type affinity, NOT NULL, the 1-based position in the
                // primary key (0 when not part of it) and a null default.
                final HashMap<String, TableInfo.Column> _columnsWeCodeAppInfo = new HashMap<String, TableInfo.Column>(35);
                // Primary-key position 1 here and 2 for userId mirror PRIMARY KEY(appId, userId).
                // Swapping the order in only one of the two places makes validation fail.
                _columnsWeCodeAppInfo.put("appId", new TableInfo.Column("appId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("nameZh", new TableInfo.Column("nameZh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("nameEn", new TableInfo.Column("nameEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("infoEn", new TableInfo.Column("infoEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("infoZh", new TableInfo.Column("infoZh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("downUrl", new TableInfo.Column("downUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("tipZh", new TableInfo.Column("tipZh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("tipEn", new TableInfo.Column("tipEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("lastUpdateDate", new TableInfo.Column("lastUpdateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("serFrom", new TableInfo.Column("serFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("serStatementZh", new TableInfo.Column("serStatementZh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("serStatementEn", new TableInfo.Column("serStatementEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("serOwners", new TableInfo.Column("serOwners", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("poweredBy", new TableInfo.Column("poweredBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("snapListZh", new TableInfo.Column("snapListZh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("snapListEn", new TableInfo.Column("snapListEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("isSub", new TableInfo.Column("isSub", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("domains", new TableInfo.Column("domains", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("localVerCode", new TableInfo.Column("localVerCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("localVerName", new TableInfo.Column("localVerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("openTime", new TableInfo.Column("openTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("openTimestamp", new TableInfo.Column("openTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("minRuntimeVersion", new TableInfo.Column("minRuntimeVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Declared INTEGER here, while the other two tables declare minSdkVersionName as
                // TEXT. The CREATE statement and this check must change together, or opening fails
                // validation.
                _columnsWeCodeAppInfo.put("minSdkVersionName", new TableInfo.Column("minSdkVersionName", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("isMiniProgram", new TableInfo.Column("isMiniProgram", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("indexUrl", new TableInfo.Column("indexUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppInfo.put("installPath", new TableInfo.Column("installPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are declared for this table, so the expected sets are
                // empty.
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeCodeAppInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeCodeAppInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeCodeAppInfo = new TableInfo("WeCodeAppInfo", _columnsWeCodeAppInfo, _foreignKeysWeCodeAppInfo, _indicesWeCodeAppInfo);
                // Reads the actual column, key and index layout of the table from the open
                // database.
                final TableInfo _existingWeCodeAppInfo = TableInfo.read(_db, "WeCodeAppInfo");
                if (! _infoWeCodeAppInfo.equals(_existingWeCodeAppInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "WeCodeAppInfo(com.huawei.it.wmcore.beans.WmAppDescInfo).\n"
                            + " Expected:\n" + _infoWeCodeAppInfo + "\n"
                            + " Found:\n" + _existingWeCodeAppInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsWmCommonJsInfo = new HashMap<String, TableInfo.Column>(8);
                _columnsWmCommonJsInfo.put("indexURL", new TableInfo.Column("indexURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWmCommonJsInfo.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWmCommonJsInfo.put("versionName", new TableInfo.Column("versionName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWmCommonJsInfo.put("minSdkVersionName", new TableInfo.Column("minSdkVersionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWmCommonJsInfo.put("packageX", new TableInfo.Column("packageX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWmCommonJsInfo.put("packageAlias", new TableInfo.Column("packageAlias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // versionCode is position 2 of the (versionName, versionCode) key, which matches
                // the CREATE statement.
                _columnsWmCommonJsInfo.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWmCommonJsInfo.put("installPath", new TableInfo.Column("installPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWmCommonJsInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWmCommonJsInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWmCommonJsInfo = new TableInfo("WmCommonJsInfo", _columnsWmCommonJsInfo, _foreignKeysWmCommonJsInfo, _indicesWmCommonJsInfo);
                final TableInfo _existingWmCommonJsInfo = TableInfo.read(_db, "WmCommonJsInfo");
                if (! _infoWmCommonJsInfo.equals(_existingWmCommonJsInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "WmCommonJsInfo(com.huawei.it.wmpackage.model.beans.WmCommonJsInfo).\n"
                            + " Expected:\n" + _infoWmCommonJsInfo + "\n"
                            + " Found:\n" + _existingWmCommonJsInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsWeCodeAppDownloadRcd = new HashMap<String, TableInfo.Column>(12);
                // The id column is the whole primary key at position 1; AUTOINCREMENT itself is
                // not part of what TableInfo compares.
                _columnsWeCodeAppDownloadRcd.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppDownloadRcd.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppDownloadRcd.put("curVerCode", new TableInfo.Column("curVerCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppDownloadRcd.put("curVerName", new TableInfo.Column("curVerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppDownloadRcd.put("downloadVerCode", new TableInfo.Column("downloadVerCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppDownloadRcd.put("downloadVerName", new TableInfo.Column("downloadVerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppDownloadRcd.put("downloadStartTimeStamp", new TableInfo.Column("downloadStartTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppDownloadRcd.put("downloadStartTime", new TableInfo.Column("downloadStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppDownloadRcd.put("downloadFinishTimeStamp", new TableInfo.Column("downloadFinishTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppDownloadRcd.put("downloadFinishTime", new TableInfo.Column("downloadFinishTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppDownloadRcd.put("timezoneOffset", new TableInfo.Column("timezoneOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodeAppDownloadRcd.put("isSuccess", new TableInfo.Column("isSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeCodeAppDownloadRcd = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeCodeAppDownloadRcd = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeCodeAppDownloadRcd = new TableInfo("WeCodeAppDownloadRcd", _columnsWeCodeAppDownloadRcd, _foreignKeysWeCodeAppDownloadRcd, _indicesWeCodeAppDownloadRcd);
                final TableInfo _existingWeCodeAppDownloadRcd = TableInfo.read(_db, "WeCodeAppDownloadRcd");
                if (! _infoWeCodeAppDownloadRcd.equals(_existingWeCodeAppDownloadRcd)) {
                    return new RoomOpenHelper.ValidationResult(false, "WeCodeAppDownloadRcd(com.huawei.it.wmcore.beans.WmAppDownloadDbRecord).\n"
                            + " Expected:\n" + _infoWeCodeAppDownloadRcd + "\n"
                            + " Found:\n" + _existingWeCodeAppDownloadRcd);
                }
                final HashMap<String, TableInfo.Column> _columnsWeCodePluginJsonInfo = new HashMap<String, TableInfo.Column>(8);
                // The sole key column. It is NOT NULL here and in the CREATE statement, while
                // every other column of this table may be null.
                _columnsWeCodePluginJsonInfo.put("wmIdOrWmPath", new TableInfo.Column("wmIdOrWmPath", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodePluginJsonInfo.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodePluginJsonInfo.put("minSdkVersionName", new TableInfo.Column("minSdkVersionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodePluginJsonInfo.put("wecodeType", new TableInfo.Column("wecodeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodePluginJsonInfo.put("indexURL", new TableInfo.Column("indexURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodePluginJsonInfo.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodePluginJsonInfo.put("navigationBar", new TableInfo.Column("navigationBar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeCodePluginJsonInfo.put("extendsOptions", new TableInfo.Column("extendsOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeCodePluginJsonInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeCodePluginJsonInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeCodePluginJsonInfo = new TableInfo("WeCodePluginJsonInfo", _columnsWeCodePluginJsonInfo, _foreignKeysWeCodePluginJsonInfo, _indicesWeCodePluginJsonInfo);
                final TableInfo _existingWeCodePluginJsonInfo = TableInfo.read(_db, "WeCodePluginJsonInfo");
                if (! _infoWeCodePluginJsonInfo.equals(_existingWeCodePluginJsonInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "WeCodePluginJsonInfo(com.huawei.it.wmcore.beans.WmPluginJsonInfo).\n"
                            + " Expected:\n" + _infoWeCodePluginJsonInfo + "\n"
                            + " Found:\n" + _existingWeCodePluginJsonInfo);
                }
                // Reached only when all four tables matched their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "75fa3d44bd4be6c7f847f8657ce59c5c", "887667778d30a2fadd94968b3ee679e7");
        // The file name and the open callback come from the builder configuration. A null name
        // gives an in-memory database, as the SupportSQLite helper API allows.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory is whichever one the builder supplied, so the storage backend can be swapped
        // without touching this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty maps because there are no FTS shadow tables and no views. The tracker watches the
        // four named tables, so observable queries on them are re-run after writes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WeCodeAppInfo","WmCommonJsInfo","WeCodeAppDownloadRcd","WeCodePluginJsonInfo");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries,
        // because the deletes and the VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs commit together or not at all. If one throws,
            // setTransactionSuccessful is skipped and endTransaction rolls everything back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `WeCodeAppInfo`");
            _db.execSQL("DELETE FROM `WmCommonJsInfo`");
            _db.execSQL("DELETE FROM `WeCodeAppDownloadRcd`");
            _db.execSQL("DELETE FROM `WeCodePluginJsonInfo`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended first because a WAL checkpoint and VACUUM cannot run inside
            // an open transaction.
            super.endTransaction();
            // A FULL checkpoint writes the WAL contents back into the main file, so the VACUUM
            // below can shrink the file that actually holds the data.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // Skipped when an outer transaction is still open on this connection, because VACUUM
            // fails inside a transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs, so that Room
        // can check at build time that every required converter was supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(WmAppInfoDao.class, WmAppInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(WmCommonInfoDao.class, WmCommonInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(WmDownloadInfoDao.class, WmDownloadInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(WmPluginJsonDao.class, WmPluginJsonDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty: the database declares no auto-migration specs.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations; upgrades to version 2 rely on migrations added on the builder or on
        // destructive fallback.
        return Arrays.asList();
    }

    /**
     * Double-checked locking: the unlocked read serves the common case, and the second null check
     * inside the lock stops two threads from each creating a DAO.
     */
    @Override
    public WmAppInfoDao getAppInfoDao() {
        if (_wmAppInfoDao != null) {
            return _wmAppInfoDao;
        } else {
            synchronized(this) {
                if(_wmAppInfoDao == null) {
                    _wmAppInfoDao = new WmAppInfoDao_Impl(this);
                }
                return _wmAppInfoDao;
            }
        }
    }

    /**
     * Same lazy pattern as getAppInfoDao. The DAO keeps a reference to this database.
     */
    @Override
    public WmCommonInfoDao getCommonInfoDao() {
        if (_wmCommonInfoDao != null) {
            return _wmCommonInfoDao;
        } else {
            synchronized(this) {
                if(_wmCommonInfoDao == null) {
                    _wmCommonInfoDao = new WmCommonInfoDao_Impl(this);
                }
                return _wmCommonInfoDao;
            }
        }
    }

    /**
     * Same lazy pattern. The instance is created once per database object.
     */
    @Override
    public WmDownloadInfoDao getDownloadInfoDao() {
        if (_wmDownloadInfoDao != null) {
            return _wmDownloadInfoDao;
        } else {
            synchronized(this) {
                if(_wmDownloadInfoDao == null) {
                    _wmDownloadInfoDao = new WmDownloadInfoDao_Impl(this);
                }
                return _wmDownloadInfoDao;
            }
        }
    }

    /**
     * Same lazy pattern for the plugin JSON DAO.
     */
    @Override
    public WmPluginJsonDao getPluginJsonDao() {
        if (_wmPluginJsonDao != null) {
            return _wmPluginJsonDao;
        } else {
            synchronized(this) {
                if(_wmPluginJsonDao == null) {
                    _wmPluginJsonDao = new WmPluginJsonDao_Impl(this);
                }
                return _wmPluginJsonDao;
            }
        }
    }
}

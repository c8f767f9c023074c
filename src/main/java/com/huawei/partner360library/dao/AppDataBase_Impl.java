/*
 * Builds the Room database at schema version 4 from the TABLES rows, which drive the CREATE
 * statements, the drops, the schema check, the invalidation tracker and clearAllTables, so a row
 * added there reaches all of them. Room calls createOpenHelper and createInvalidationTracker while
 * it builds the database. The delegate then creates the tables on a new file, records the identity
 * hash and checks the schema on open. Each DAO getter builds its DAO once and hands the same
 * instance to every caller.
 */
package com.huawei.partner360library.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of {@link AppDataBase} (schema version 4), kept by hand in the form of the
 * generated database classes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
    // Written into room_master_table when the tables are created, and passed to RoomOpenHelper as
    // both the identity and the legacy hash. On each later open Room compares it with the stored
    // value and refuses a database whose stored hash matches neither.
    private static final String IDENTITY_HASH = "6b1f0e7c2d8a4f35a9c4e0b7d3f21a68";

    /**
     * Table name, then each column as "name type notNull primaryKeyPosition"; the CREATE statements
     * and the schema check both come from here. The three last tables match the migrations' SQL.
     */
    private static final String[][] TABLES = {
            {"NewCategoryInfo", "data TEXT 0 0", "tenantId INTEGER 1 1", "account TEXT 1 2"},
            {"NewAppInfo", "category INTEGER 1 3", "data TEXT 0 0", "tenantId INTEGER 1 1", "account TEXT 1 2"},
            {"NewFolderInfo", "appId TEXT 1 3", "data TEXT 0 0", "tenantId INTEGER 1 1", "account TEXT 1 2"},
            {"NewResourceInfoByFolder", "folderId TEXT 1 3", "data TEXT 0 0", "tenantId INTEGER 1 1", "account TEXT 1 2"},
            {"NewRecommendInfo", "data TEXT 0 0", "tenantId INTEGER 1 1", "account TEXT 1 2"},
            {"NewBannerInfo", "data TEXT 0 0", "tenantId INTEGER 1 1", "account TEXT 1 2"},
            {"ResourceDetailByPerson", "personId TEXT 1 3", "data TEXT 0 0", "tenantId INTEGER 1 1", "account TEXT 1 2"},
            {"NewAppListInfo", "tenantId INTEGER 1 1", "account TEXT 1 2", "appId TEXT 1 3", "folder TEXT 0 0"},
            {"SearchHistoryInfo", "data TEXT 0 0", "account TEXT 1 1"},
            {"FeaturedListInfo", "tenantId INTEGER 1 2", "account TEXT 1 3", "listType INTEGER 1 1", "data TEXT 0 0"}
    };

    // Each DAO field stays null until its getter first runs. volatile lets the getter's unlocked
    // first read see a fully built instance made by another thread.
    private volatile BaseCategoryDao _baseCategoryDao;

    private volatile AppDao _appDao;

    private volatile FolderDao _folderDao;

    private volatile FrontDao _frontDao;

    private volatile TopTabDao _topTabDao;

    private volatile SearchHistoryDao _searchHistoryDao;

    // Room calls this once while building the database. The helper comes from the configured
    // factory, and the delegate below handles creation, opening, migration and validation.
    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // 4 is the schema version Room compares with the version stored in the database file to
        // decide whether migration is needed.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Runs once on a new database file: one CREATE TABLE IF NOT EXISTS per TABLES row,
                // in array order.
                for (String[] table : TABLES) {
                    db.execSQL(createQuery(table));
                }
                // The master table row holds IDENTITY_HASH, which RoomOpenHelper reads back on
                // every later open.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Only the tables named in TABLES are dropped. Room calls this on a destructive
                // migration, and the callbacks are told after the drops.
                for (String[] table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
                }
                // mCallbacks is read once into a local, so the null check and the loop see the
                // same list; onCreate and onOpen do the same.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set up before the callbacks run, so
                // the callbacks get a database whose tracker is ready.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Tables are checked in TABLES order, and the first mismatch ends the check with a
                // failed result naming that table. Tables in the file but absent from TABLES are
                // not examined.
                for (String[] table : TABLES) {
                    final TableInfo _expected = expectedInfo(table);
                    final TableInfo _existing = TableInfo.read(db, table[0]);
                    if (!_expected.equals(_existing)) {
                        return new RoomOpenHelper.ValidationResult(false, table[0] + "(" + table[0] + ").\n"
                                + " Expected:\n" + _expected + "\n Found:\n" + _existing);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    // Builds the CREATE statement from one TABLES row. For NewAppInfo, category is key 3, tenantId
    // key 1 and account key 2, so _keys becomes [null, tenantId, account, category] and _keyCount
    // is 3. The statement then ends with PRIMARY KEY(`tenantId`, `account`, `category`). Key
    // positions in a row must run from 1 to k with no gap or repeat, and each table needs at least
    // one key.
    private static String createQuery(String[] table) {
        final StringBuilder _sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `" + table[0] + "` (");
        final String[] _keys = new String[table.length];
        int _keyCount = 0;
        for (int i = 1; i < table.length; i++) {
            final String[] _col = table[i].split(" ");
            // Only a notNull field of exactly "1" adds NOT NULL. Every column is followed by ", ",
            // which the PRIMARY KEY clause then completes.
            _sql.append('`').append(_col[0]).append("` ").append(_col[1]).append("1".equals(_col[2]) ? " NOT NULL" : "").append(", ");
            final int _pk = Integer.parseInt(_col[3]);
            if (_pk > 0) {
                _keys[_pk] = "`" + _col[0] + "`";
                _keyCount++;
            }
        }
        _sql.append("PRIMARY KEY(").append(String.join(", ", Arrays.copyOfRange(_keys, 1, _keyCount + 1))).append("))");
        return _sql.toString();
    }

    // Builds the TableInfo that validation expects from the same row strings createQuery uses, so
    // a table this class created matches it. No foreign keys, indices or column default values are
    // expected.
    private static TableInfo expectedInfo(String[] table) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(table.length - 1);
        for (int i = 1; i < table.length; i++) {
            final String[] _col = table[i].split(" ");
            _columns.put(_col[0], new TableInfo.Column(_col[0], _col[1], "1".equals(_col[2]),
                    Integer.parseInt(_col[3]), null, TableInfo.CREATED_FROM_ENTITY));
        }
        return new TableInfo(table[0], _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so the tracker watches exactly the table names
        // listed in TABLES.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        final String[] _tables = new String[TABLES.length];
        for (int i = 0; i < TABLES.length; i++) {
            _tables[i] = TABLES[i][0];
        }
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, _tables);
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless the database allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // All the DELETEs share one transaction, so if one fails nothing is committed. The finally
        // block still runs the checkpoint and VACUUM.
        try {
            super.beginTransaction();
            for (String[] table : TABLES) {
                _db.execSQL("DELETE FROM `" + table[0] + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint copies logged changes into the main file before VACUUM.
            // VACUUM is skipped while a transaction is still open, because SQLite does not allow
            // it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // One entry per DAO getter, each taking its converter list from the matching _Impl class;
        // AppDao_Impl's list is empty.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BaseCategoryDao.class, BaseCategoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AppDao.class, AppDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FolderDao.class, FolderDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FrontDao.class, FrontDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TopTabDao.class, TopTabDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations: this set and the list below are both empty, so Room adds no
        // migrations of its own.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    // The fast path returns the cached DAO without locking. Otherwise the lock on this database
    // plus the second null check build exactly one instance, even when threads race. The other
    // getters follow the same pattern.
    @Override
    public BaseCategoryDao getBaseCategoryDao() {
        if (_baseCategoryDao != null) {
            return _baseCategoryDao;
        }
        synchronized (this) {
            if (_baseCategoryDao == null) {
                _baseCategoryDao = new BaseCategoryDao_Impl(this);
            }
            return _baseCategoryDao;
        }
    }

    // Serves the AppDao as partnerDao, backed by AppDao_Impl.
    @Override
    public AppDao getPartnerDao() {
        if (_appDao != null) {
            return _appDao;
        }
        synchronized (this) {
            if (_appDao == null) {
                _appDao = new AppDao_Impl(this);
            }
            return _appDao;
        }
    }

    @Override
    public FolderDao getFolderDao() {
        if (_folderDao != null) {
            return _folderDao;
        }
        synchronized (this) {
            if (_folderDao == null) {
                _folderDao = new FolderDao_Impl(this);
            }
            return _folderDao;
        }
    }

    @Override
    public FrontDao getFrontDao() {
        if (_frontDao != null) {
            return _frontDao;
        }
        synchronized (this) {
            if (_frontDao == null) {
                _frontDao = new FrontDao_Impl(this);
            }
            return _frontDao;
        }
    }

    @Override
    public TopTabDao getTopTabDao() {
        if (_topTabDao != null) {
            return _topTabDao;
        }
        synchronized (this) {
            if (_topTabDao == null) {
                _topTabDao = new TopTabDao_Impl(this);
            }
            return _topTabDao;
        }
    }

    @Override
    public SearchHistoryDao getSearchHistoryDao() {
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        }
        synchronized (this) {
            if (_searchHistoryDao == null) {
                _searchHistoryDao = new SearchHistoryDao_Impl(this);
            }
            return _searchHistoryDao;
        }
    }
}

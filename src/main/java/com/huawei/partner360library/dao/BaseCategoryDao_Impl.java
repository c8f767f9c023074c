/*
 * Stores and reads app, category and app-list records in three SQLite tables through Room, each
 * row tagged with a tenantId and an account. The constructor builds one statement adapter per kind
 * of write. Each public write method runs its adapter inside its own transaction, so a multi-row
 * call either commits in full or rolls back. Read methods bind their arguments to a pooled query,
 * walk the cursor and rebuild entities, turning the text columns back into objects. The same
 * __converters instance serializes values on the way in and parses them on the way out, so the two
 * directions must stay paired.
 */
package com.huawei.partner360library.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.partner360library.mvvmbean.AppTabDetail;
import com.huawei.partner360library.mvvmbean.CategoryDetail;
import com.huawei.partner360library.mvvmbean.NewAppInfoEntity;
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity;
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity;
import com.huawei.partner360library.mvvmbean.NewFolderListInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseCategoryDao_Impl implements BaseCategoryDao {
    // The database that every adapter and query runs against; every transaction in this class
    // begins and ends on it.
    private final RoomDatabase __db;

    // Insert with OR ABORT: a row that conflicts with an existing NewAppInfo row makes the
    // statement throw instead of overwriting it. Used by insert and insertAll.
    private final EntityInsertionAdapter<NewAppInfoEntity> __insertionAdapterOfNewAppInfoEntity;

    private final EntityInsertionAdapter<NewCategoryInfoEntity> __insertionAdapterOfNewCategoryInfoEntity;

    private final EntityInsertionAdapter<NewAppListInfoEntity> __insertionAdapterOfNewAppListInfoEntity;

    // Matches NewAppInfo rows on tenantId, account and category only; the data column of the
    // passed entity is never read.
    private final EntityDeletionOrUpdateAdapter<NewAppInfoEntity> __deletionAdapterOfNewAppInfoEntity;

    // Same columns and binding as the OR ABORT adapter, but with OR REPLACE: a conflicting row is
    // deleted and the new one written. Used by insertNewAppInfoEntity, insertOrReplace and
    // insertOrReplaceAll.
    private final EntityInsertionAdapter<NewAppInfoEntity> __insertionAdapterOfNewAppInfoEntity_1;

    private final EntityDeletionOrUpdateAdapter<NewAppInfoEntity> __updateAdapterOfNewAppInfoEntity;

    // The bind methods call its ...ToString methods and the find methods call the matching
    // stringTo... methods, so each pair must round-trip its type.
    private final Converters __converters = new Converters();

    // Static accessor that gives other code this DAO's own converter instance.
    public static Converters getConverters(BaseCategoryDao_Impl impl) {
        return impl.__converters;
    }

    // Empty because no converter class has to be supplied from outside; __converters is created by
    // this class itself.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Each adapter gets its SQL from createQuery and fills the ? placeholders in bind. Indexes are
    // 1-based and follow the column order in the SQL string, so any change to a column list needs
    // matching index changes in bind.
    public BaseCategoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNewAppInfoEntity = new EntityInsertionAdapter<NewAppInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `NewAppInfo` (`category`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            @SuppressWarnings("deprecation") public void bind(final SupportSQLiteStatement stmt,
                                                              final NewAppInfoEntity value) {
                stmt.bindLong(1, value.getCategory());
                // data is stored as text; a null result from the converter is written as SQL NULL.
                final String _tmp = __converters.appTabDetailToString(value.getData());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                stmt.bindLong(3, value.getTenantId());
                // account may be null, and bindString rejects null, so NULL is bound explicitly.
                if (value.getAccount() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAccount());
                }
            }
        };
        this.__insertionAdapterOfNewCategoryInfoEntity = new EntityInsertionAdapter<NewCategoryInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that saving a category record again for the same key replaces
                // the stored one.
                return "INSERT OR REPLACE INTO `NewCategoryInfo` (`data`,`tenantId`,`account`) VALUES (?,?,?)";
            }

            @Override
            @SuppressWarnings("deprecation") public void bind(final SupportSQLiteStatement stmt,
                                                              final NewCategoryInfoEntity value) {
                // The category list is serialized with objectToString; findCategorysEntity
                // reverses this with stringToObject.
                final String _tmp = __converters.objectToString(value.getData());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                stmt.bindLong(2, value.getTenantId());
                if (value.getAccount() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAccount());
                }
            }
        };
        this.__insertionAdapterOfNewAppListInfoEntity = new EntityInsertionAdapter<NewAppListInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NewAppListInfo` (`tenantId`,`account`,`appId`,`folder`) VALUES (?,?,?,?)";
            }

            @Override
            @SuppressWarnings("deprecation") public void bind(final SupportSQLiteStatement stmt,
                                                              final NewAppListInfoEntity value) {
                stmt.bindLong(1, value.getTenantId());
                if (value.getAccount() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAccount());
                }
                if (value.getAppId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAppId());
                }
                // The whole folder list goes into one text column, which findNewAppListInfoEntity
                // parses back with stringToNewFolderListInfoList.
                final String _tmp = __converters.newFolderListInfoListToString(value.getFolder());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
            }
        };
        this.__deletionAdapterOfNewAppInfoEntity = new EntityDeletionOrUpdateAdapter<NewAppInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // With a null account the comparison account = NULL is never true in SQL, so such
                // an entity deletes nothing and the count is 0.
                return "DELETE FROM `NewAppInfo` WHERE `tenantId` = ? AND `account` = ? AND `category` = ?";
            }

            @Override
            @SuppressWarnings("deprecation") public void bind(final SupportSQLiteStatement stmt,
                                                              final NewAppInfoEntity value) {
                stmt.bindLong(1, value.getTenantId());
                if (value.getAccount() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAccount());
                }
                stmt.bindLong(3, value.getCategory());
            }
        };
        this.__insertionAdapterOfNewAppInfoEntity_1 = new EntityInsertionAdapter<NewAppInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NewAppInfo` (`category`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            @SuppressWarnings("deprecation") public void bind(final SupportSQLiteStatement stmt,
                                                              final NewAppInfoEntity value) {
                stmt.bindLong(1, value.getCategory());
                final String _tmp = __converters.appTabDetailToString(value.getData());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                stmt.bindLong(3, value.getTenantId());
                if (value.getAccount() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAccount());
                }
            }
        };
        this.__updateAdapterOfNewAppInfoEntity = new EntityDeletionOrUpdateAdapter<NewAppInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // The WHERE key comes from the same entity as the SET values, so tenantId, account
                // and category are rewritten with themselves and only data really changes. To move
                // a row to another key, delete it and insert it again.
                return "UPDATE OR ABORT `NewAppInfo` SET `category` = ?,`data` = ?,`tenantId` = ?,`account` = ? WHERE `tenantId` = ? AND `account` = ? AND `category` = ?";
            }

            @Override
            @SuppressWarnings("deprecation") public void bind(final SupportSQLiteStatement stmt,
                                                              final NewAppInfoEntity value) {
                stmt.bindLong(1, value.getCategory());
                final String _tmp = __converters.appTabDetailToString(value.getData());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                stmt.bindLong(3, value.getTenantId());
                if (value.getAccount() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAccount());
                }
                // where
                stmt.bindLong(5, value.getTenantId());
                if (value.getAccount() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAccount());
                }
                stmt.bindLong(7, value.getCategory());
            }
        };
    }

    @Override
    public long[] insertAll(final List<NewAppInfoEntity> vararg) {
        // Room check that this blocking call is not made while a coroutine-based transaction is
        // open on the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one row id per list element, in list order. Under OR ABORT a conflicting
            // element throws, so setTransactionSuccessful is skipped and endTransaction rolls back
            // every row already inserted in this call.
            final long[] _result = __insertionAdapterOfNewAppInfoEntity.insertAndReturnIdsArray(vararg);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; after any exception it
            // rolls back.
            __db.endTransaction();
        }
    }

    @Override
    public void insertCategorysEntity(final NewCategoryInfoEntity categorysEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Category records go through the OR REPLACE adapter, so repeated saves for the same
            // key never raise a conflict.
            __insertionAdapterOfNewCategoryInfoEntity.insert(categorysEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertNewAppInfoEntity(final NewAppInfoEntity newAppInfoEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the OR REPLACE adapter, so an existing NewAppInfo row with the same key is
            // overwritten instead of raising an error.
            __insertionAdapterOfNewAppInfoEntity_1.insert(newAppInfoEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertNewAppListInfoEntity(final List<NewAppListInfoEntity> newAppListEntityList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All entries are written in one transaction; an empty list writes nothing and still
            // commits.
            __insertionAdapterOfNewAppListInfoEntity.insert(newAppListEntityList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final NewAppInfoEntity newAppInfoEntity) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows the DELETE removed, which is 0 when no row has
            // this tenantId, account and category.
            _total +=__deletionAdapterOfNewAppInfoEntity.handle(newAppInfoEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final NewAppInfoEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Single-row OR ABORT insert: returns the new row id, and a conflict throws instead of
            // returning.
            final long _result = __insertionAdapterOfNewAppInfoEntity.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertOrReplaceAll(final List<NewAppInfoEntity> newAppInfoEntityList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // For example, three entities whose keys already exist replace those three rows, and
            // the array holds three row ids.
            final long[] _result = __insertionAdapterOfNewAppInfoEntity_1.insertAndReturnIdsArray(newAppInfoEntityList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertOrReplace(final NewAppInfoEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfNewAppInfoEntity_1.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final NewAppInfoEntity newAppInfoEntity) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // Returns the number of rows changed; this is 0 when no row matches the entity's key,
            // and then nothing is written.
            _total +=__updateAdapterOfNewAppInfoEntity.handle(newAppInfoEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public NewAppInfoEntity findNewAppInfoEntity(final int tenantId, final String account,
                                                 final int category) {
        // Arguments are bound by position: 1 is tenantId, 2 is account, 3 is category.
        final String _sql = "SELECT * FROM NewAppInfo WHERE tenantId = ? And account = ? And category = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tenantId);
        _argIndex = 2;
        // A null account binds NULL, and account = NULL matches no row, so the method then returns
        // null.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, category);
        __db.assertNotSuspendingTransaction();
        // false asks for no copy of the cursor, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name; a missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewAppInfoEntity _result;
            // Only the first matching row is used. Any further rows are ignored, and no row gives
            // null.
            if(_cursor.moveToFirst()) {
                final int _tmpCategory;
                _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                final AppTabDetail _tmpData;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _tmpData = __converters.stringToAppTabDetail(_tmp);
                // The constructor takes only category and data, so tenantId and account are set
                // afterwards from their own columns.
                _result = new com.huawei.partner360library.mvvmbean.NewAppInfoEntity(_tmpCategory,_tmpData);
                _result.setTenantId(_cursor.getInt(_cursorIndexOfTenantId));
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _result.setAccount(_tmpAccount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement is released even when reading throws,
            // so the statement can go back to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteAll(final List<NewAppInfoEntity> vararg) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per element and adds up the affected rows. For
            // example, three entities of which two exist give 2. All the deletes commit or roll
            // back together.
            _total +=__deletionAdapterOfNewAppInfoEntity.handleMultiple(vararg);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<NewAppListInfoEntity> findNewAppListInfoEntity(final int tenantId,
                                                               final String account,
                                                               final List<String> appIdList) {
        // The length of the IN list depends on appIdList, so the SQL is built for each call
        // instead of being a fixed string.
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT * FROM NewAppListInfo WHERE tenantId = ");
        stringBuilder.append("?");
        stringBuilder.append(" And account = ");
        stringBuilder.append("?");
        stringBuilder.append(" And appId IN (");
        // A null appIdList throws NullPointerException here, before any query runs.
        final int _inputSize = appIdList.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        stringBuilder.append(")");
        final String _sql = stringBuilder.toString();
        // There are two fixed arguments plus one per id. For an appIdList of size 3 the SQL ends
        // with IN (?,?,?) and _argCount is 5.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tenantId);
        _argIndex = 2;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 3;
        // Ids fill placeholders 3, 4, 5 and so on in list order; a null id binds NULL, which IN
        // never matches.
        for (String _item : appIdList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
            // The list is presized to the cursor's row count, so adding the rows needs no
            // resizing.
            final List<NewAppListInfoEntity> _result = new ArrayList<NewAppListInfoEntity>(_cursor.getCount());
            // Each matching row becomes one entity, so the result may be empty but is never null.
            // A duplicate id in appIdList does not duplicate rows, because IN matches each row
            // once.
            while(_cursor.moveToNext()) {
                final int _tmpTenantId;
                _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                final String _tmpAppId;
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null;
                } else {
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                }
                final List<NewFolderListInfo> _tmpFolder;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFolder)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFolder);
                }
                _tmpFolder = __converters.stringToNewFolderListInfoList(_tmp);
                final NewAppListInfoEntity _item_1;
                // Unlike the other entities, this constructor takes all four columns directly,
                // with no setters afterwards.
                _item_1 = new NewAppListInfoEntity(_tmpTenantId,_tmpAccount,_tmpAppId,_tmpFolder);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public NewCategoryInfoEntity findCategorysEntity(final int tenantId, final String account) {
        final String _sql = "SELECT * FROM NewCategoryInfo WHERE tenantId = ? And account = ?";
        // Two arguments: 1 is tenantId, 2 is account. A null account matches no row and so yields
        // null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tenantId);
        _argIndex = 2;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewCategoryInfoEntity _result;
            // Only the first matching row is used; with no match the result is null.
            if(_cursor.moveToFirst()) {
                final List<CategoryDetail> _tmpData;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                // stringToObject parses the text that objectToString wrote in the category
                // insertion adapter.
                _tmpData = __converters.stringToObject(_tmp);
                _result = new NewCategoryInfoEntity(_tmpData);
                _result.setTenantId(_cursor.getInt(_cursorIndexOfTenantId));
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _result.setAccount(_tmpAccount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int updateAll(final List<NewAppInfoEntity> vararg) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // Each element is updated by its own key. The returned total counts only the elements
            // that matched a row, and all the updates commit or roll back together.
            _total +=__updateAdapterOfNewAppInfoEntity.handleMultiple(vararg);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }
}

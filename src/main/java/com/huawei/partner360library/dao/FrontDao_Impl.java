/*
 * Implements FrontDao with direct SQLite statements. Each insert method runs its entity's
 * insertion adapter inside a transaction. Each find method binds tenant id, account and sometimes
 * list type to a pooled query, reads the first row and rebuilds the entity. Every entity keeps its
 * payload as a string in one data column; the shared Converters instance turns the payload into
 * that string on insert and back again on read, so each pair of conversion methods must undo each
 * other. A missing row yields null, and a null payload is stored as NULL and read back as null.
 */
package com.huawei.partner360library.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity;
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity;
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity;
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link FrontDao}, kept by hand in the form of the generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FrontDao_Impl implements FrontDao {
    // Database that owns the connection and the transactions; every method here asserts, begins,
    // ends or queries through it.
    private final RoomDatabase __db;

    // One adapter per table, built once in the constructor. Each holds the INSERT OR REPLACE text
    // and binds one entity's fields to its placeholders.
    private final EntityInsertionAdapter<NewBannerInfoEntity> __insertionAdapterOfNewBannerInfoEntity;

    private final EntityInsertionAdapter<NewCategoryInfoEntity> __insertionAdapterOfNewCategoryInfoEntity;

    private final EntityInsertionAdapter<FeaturedListInfoEntity> __insertionAdapterOfFeaturedListInfoEntity;

    private final EntityInsertionAdapter<NewRecommendInfoEntity> __insertionAdapterOfNewRecommendInfoEntity;


    // One Converters instance, shared by all adapters and all find methods, turns the data
    // payloads into strings and back. It is made here rather than passed in, which is why
    // getRequiredConverters returns an empty list.
    private final Converters __converters = new Converters();

    // Keeps the database and builds the four insertion adapters against it; nothing is written
    // until an insert method is called.
    public FrontDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNewBannerInfoEntity = new EntityInsertionAdapter<NewBannerInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholders follow the column list: 1 is data, 2 is tenantId and 3 is account.
                // bind below must use the same numbers.
                return "INSERT OR REPLACE INTO `NewBannerInfo` (`data`,`tenantId`,`account`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final NewBannerInfoEntity value) {
                // The converter is called only for a non-null payload; a null payload ends up as
                // SQL NULL in the data column.
                final String _tmp1 = value.getData() == null ? null : __converters.bannerDetaillistToString(value.getData());
                if (_tmp1 == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp1);
                }
                // tenantId is a primitive and is always bound as a long. account may be null and
                // is then bound as NULL.
                stmt.bindLong(2, value.getTenantId());
                if (value.getAccount() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAccount());
                }
            }
        };
        this.__insertionAdapterOfNewCategoryInfoEntity = new EntityInsertionAdapter<NewCategoryInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // Same column layout as the banner table: data, tenantId, account.
                return "INSERT OR REPLACE INTO `NewCategoryInfo` (`data`,`tenantId`,`account`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final NewCategoryInfoEntity value) {
                // objectToString serializes the category payload; stringToObject in
                // findCategorysEntity must read that same form back.
                final String _tmp1 = value.getData() == null ? null : __converters.objectToString(value.getData());
                if (_tmp1 == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp1);
                }
                stmt.bindLong(2, value.getTenantId());
                if (value.getAccount() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAccount());
                }
            }
        };
        this.__insertionAdapterOfFeaturedListInfoEntity = new EntityInsertionAdapter<FeaturedListInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // listType comes first here, so the indexes of data, tenantId and account are each
                // one higher than in the other three tables.
                return "INSERT OR REPLACE INTO `FeaturedListInfo` (`listType`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final FeaturedListInfoEntity value) {
                // Example: listType 2, null data, tenantId 7 and account "x" bind as (2, NULL, 7,
                // "x").
                stmt.bindLong(1, value.getListType());
                final String _tmp2 = value.getData() == null ? null : __converters.featuredListToString(value.getData());
                if (_tmp2 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp2);
                }
                stmt.bindLong(3, value.getTenantId());
                if (value.getAccount() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAccount());
                }
            }
        };
        this.__insertionAdapterOfNewRecommendInfoEntity = new EntityInsertionAdapter<NewRecommendInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NewRecommendInfo` (`data`,`tenantId`,`account`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final NewRecommendInfoEntity value) {
                // recommendAttributeToString pairs with stringToRecommendAttribute in
                // findNewRecommendInfoEntity.
                final String _tmp1 = value.getData() == null ? null : __converters.recommendAttributeToString(value.getData());
                if (_tmp1 == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp1);
                }
                stmt.bindLong(2, value.getTenantId());
                if (value.getAccount() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAccount());
                }
            }
        };
    }

    @Override
    public void insertBannerDetailListEntity(final NewBannerInfoEntity newBannerInfoEntity) {
        // Guards against running this blocking write while a suspending transaction is active.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
            // rolls the write back; otherwise the single-row write commits.
            __insertionAdapterOfNewBannerInfoEntity.insert(newBannerInfoEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertCategorysEntity(final NewCategoryInfoEntity newCategoryInfoEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same commit-or-rollback pattern as the banner insert, writing one category row.
            __insertionAdapterOfNewCategoryInfoEntity.insert(newCategoryInfoEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertFeaturedListInfoEntity(final FeaturedListInfoEntity featuredListInfoEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The listType that the adapter binds is the value that findFeaturedListInfoEntity
            // later filters on.
            __insertionAdapterOfFeaturedListInfoEntity.insert(featuredListInfoEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertNewRecommendInfoEntity(final NewRecommendInfoEntity newRecommendInfoEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNewRecommendInfoEntity.insert(newRecommendInfoEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public NewBannerInfoEntity findBannerDetailListEntity(final int tenantId, final String account) {
        final String _sql = "SELECT * FROM NewBannerInfo WHERE tenantId = ? And account = ?";
        // Borrows a pooled statement sized for two arguments. release in finally returns it to the
        // pool, so it must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, tenantId);
        // A null account is bound as NULL. Since account = NULL is never true in SQL, such a call
        // finds no row and returns null.
        if (account == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, account);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query directly, without copying the cursor and without a cancellation signal;
        // the cursor is closed in finally on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name, so the mapping does not depend on the column
            // order of SELECT *; a missing column throws.
            final int _cursorIndexOfdata = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOftenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfaccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewBannerInfoEntity _result;
            // Only the first row is read, and any further matching rows are ignored. With no row
            // the method returns null.
            if (_cursor.moveToFirst()) {
                // The constructor takes only the payload, so tenantId and account are set
                // afterwards from their own columns.
                _result = new NewBannerInfoEntity((_cursor.isNull(_cursorIndexOfdata) ? null : __converters.stringToBannerDetailList(_cursor.getString(_cursorIndexOfdata))));
                _result.setTenantId(_cursor.getInt(_cursorIndexOftenantId));
                _result.setAccount((_cursor.isNull(_cursorIndexOfaccount) ? null : _cursor.getString(_cursorIndexOfaccount)));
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
    public NewCategoryInfoEntity findCategorysEntity(final int tenantId, final String account) {
        final String _sql = "SELECT * FROM NewCategoryInfo WHERE tenantId = ? And account = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, tenantId);
        if (account == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, account);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfdata = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOftenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfaccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewCategoryInfoEntity _result;
            if (_cursor.moveToFirst()) {
                // stringToObject undoes objectToString from the category adapter; a NULL data
                // column gives a null payload.
                _result = new NewCategoryInfoEntity((_cursor.isNull(_cursorIndexOfdata) ? null : __converters.stringToObject(_cursor.getString(_cursorIndexOfdata))));
                _result.setTenantId(_cursor.getInt(_cursorIndexOftenantId));
                _result.setAccount((_cursor.isNull(_cursorIndexOfaccount) ? null : _cursor.getString(_cursorIndexOfaccount)));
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
    public FeaturedListInfoEntity findFeaturedListInfoEntity(final int tenantId, final String account, final int listType) {
        // Three arguments here: tenantId, account and listType, bound in that order at 1, 2 and 3.
        final String _sql = "SELECT * FROM FeaturedListInfo WHERE tenantId = ? And account = ? And listType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, tenantId);
        if (account == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, account);
        }
        _statement.bindLong(3, listType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOflistType = CursorUtil.getColumnIndexOrThrow(_cursor, "listType");
            final int _cursorIndexOfdata = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOftenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfaccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final FeaturedListInfoEntity _result;
            if (_cursor.moveToFirst()) {
                // listType is read from its column and passed to the constructor along with the
                // payload; tenantId and account follow through setters.
                _result = new FeaturedListInfoEntity(_cursor.getInt(_cursorIndexOflistType), (_cursor.isNull(_cursorIndexOfdata) ? null : __converters.stringToFeaturedList(_cursor.getString(_cursorIndexOfdata))));
                _result.setTenantId(_cursor.getInt(_cursorIndexOftenantId));
                _result.setAccount((_cursor.isNull(_cursorIndexOfaccount) ? null : _cursor.getString(_cursorIndexOfaccount)));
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
    public NewRecommendInfoEntity findNewRecommendInfoEntity(final int tenantId, final String account) {
        final String _sql = "SELECT * FROM NewRecommendInfo WHERE tenantId = ? And account = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, tenantId);
        if (account == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, account);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfdata = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOftenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfaccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewRecommendInfoEntity _result;
            if (_cursor.moveToFirst()) {
                // The recommendation payload is decoded with stringToRecommendAttribute, the
                // reverse of the adapter's recommendAttributeToString.
                _result = new NewRecommendInfoEntity((_cursor.isNull(_cursorIndexOfdata) ? null : __converters.stringToRecommendAttribute(_cursor.getString(_cursorIndexOfdata))));
                _result.setTenantId(_cursor.getInt(_cursorIndexOftenantId));
                _result.setAccount((_cursor.isNull(_cursorIndexOfaccount) ? null : _cursor.getString(_cursorIndexOfaccount)));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because no converter has to be handed in from outside; the converters used here come
    // from the __converters field.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

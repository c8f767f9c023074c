/*
 * Implements SearchHistoryDao. The insert writes the account's history through an INSERT OR
 * REPLACE adapter inside a transaction. The find binds the account to a pooled query and rebuilds
 * the entity from the first row. The history list is stored as one string made by
 * searchHistoryListToString and read back by stringToSearchHistoryList, so the two must match.
 */
package com.huawei.partner360library.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link SearchHistoryDao}, kept by hand in the form of the generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SearchHistoryInfoEntity> __insertionAdapterOfSearchHistoryInfoEntity;


    // Made here rather than passed in, which is why getRequiredConverters returns an empty list.
    private final Converters __converters = new Converters();

    public SearchHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHistoryInfoEntity = new EntityInsertionAdapter<SearchHistoryInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // Only two columns, data then account, with no tenantId, so the history is not
                // split by tenant.
                return "INSERT OR REPLACE INTO `SearchHistoryInfo` (`data`,`account`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final SearchHistoryInfoEntity value) {
                // A null history list is stored as NULL and reads back as null, not as an empty
                // list.
                final String _tmp1 = value.getData() == null ? null : __converters.searchHistoryListToString(value.getData());
                if (_tmp1 == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp1);
                }
                if (value.getAccount() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAccount());
                }
            }
        };
    }

    @Override
    public void insertSearchHistoryEntity(final SearchHistoryInfoEntity searchHistoryInfoEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // If the insert throws, the transaction ends without being marked successful and the write
        // is rolled back.
        try {
            __insertionAdapterOfSearchHistoryInfoEntity.insert(searchHistoryInfoEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public SearchHistoryInfoEntity findSearchHistoryEntity(final String account) {
        final String _sql = "SELECT * FROM SearchHistoryInfo WHERE account = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null account is bound as NULL. Since account = NULL never matches in SQL, the method
        // then returns null.
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfdata = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfaccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final SearchHistoryInfoEntity _result;
            // Only the first matching row is used; with no row the result is null.
            if (_cursor.moveToFirst()) {
                // The constructor takes only the payload, so the account is set afterwards from
                // its own column.
                _result = new SearchHistoryInfoEntity((_cursor.isNull(_cursorIndexOfdata) ? null : __converters.stringToSearchHistoryList(_cursor.getString(_cursorIndexOfdata))));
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

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

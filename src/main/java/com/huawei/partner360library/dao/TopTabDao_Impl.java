/*
 * Implements the DAO on a RoomDatabase. The constructor builds three insertion adapters, each
 * holding an INSERT OR REPLACE statement and binding an entity's id, data, tenantId and account in
 * that column order, with the data object turned into text by Converters. Each insert wraps its
 * adapter in a transaction of its own. Each find binds tenant, account and id to a pooled query,
 * reads only the cursor's first row, rebuilds the entity from id and decoded data, and then sets
 * tenantId and account; cursor and statement are freed in every case. All calls block the calling
 * thread.
 */
package com.huawei.partner360library.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity;
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity;
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link TopTabDao}, kept by hand in the form of the generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopTabDao_Impl implements TopTabDao {
    // Database that all adapters and queries run on; it also owns the transactions the inserts
    // open.
    private final RoomDatabase __db;

    // Each adapter compiles its statement once and reuses it for every insert of that entity type.
    private final EntityInsertionAdapter<NewFolderInfoEntity> __insertionAdapterOfNewFolderInfoEntity;

    private final EntityInsertionAdapter<NewResourceInfoByFolderEntity> __insertionAdapterOfNewResourceInfoByFolderEntity;

    private final EntityInsertionAdapter<ResourceDetailByPersonEntity> __insertionAdapterOfResourceDetailByPersonEntity;


    // One Converters instance serves all three tables, turning each data field into a string for
    // the data column and back again on read.
    private final Converters __converters = new Converters();

    public TopTabDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNewFolderInfoEntity = new EntityInsertionAdapter<NewFolderInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indexes below: 1 appId, 2 data, 3 tenantId, 4
                // account.
                return "INSERT OR REPLACE INTO `NewFolderInfo` (`appId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final NewFolderInfoEntity value) {
                // A null string is bound as SQL NULL, since bindString does not take null.
                if (value.getAppId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAppId());
                }
                // Data is converted only when present; a null field, or a converter that yields
                // null, leaves the column NULL.
                final String _tmp2 = value.getData() == null ? null : __converters.folderDetailToString(value.getData());
                if (_tmp2 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp2);
                }
                // tenantId is a primitive int, so it is always bound, widened to long.
                stmt.bindLong(3, value.getTenantId());
                if (value.getAccount() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAccount());
                }
            }
        };
        this.__insertionAdapterOfNewResourceInfoByFolderEntity = new EntityInsertionAdapter<NewResourceInfoByFolderEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NewResourceInfoByFolder` (`folderId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final NewResourceInfoByFolderEntity value) {
                if (value.getFolderId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFolderId());
                }
                // Same binding as the folder table, with a folder's resource data run through its
                // own converter.
                final String _tmp2 = value.getData() == null ? null : __converters.resourceDetailByFolderToString(value.getData());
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
        this.__insertionAdapterOfResourceDetailByPersonEntity = new EntityInsertionAdapter<ResourceDetailByPersonEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ResourceDetailByPerson` (`personId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final ResourceDetailByPersonEntity value) {
                if (value.getPersonId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPersonId());
                }
                // Here data is a list and goes through the list converter; the indexes follow the
                // column order of the query above.
                final String _tmp2 = value.getData() == null ? null : __converters.resourceDetailByPersonListToString(value.getData());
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
    }

    @Override
    public void insertNewFolderInfoEntity(final NewFolderInfoEntity newFolderInfoEntity) {
        // Room rejects a blocking call made from a coroutine context that belongs to a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the write back.
            __insertionAdapterOfNewFolderInfoEntity.insert(newFolderInfoEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertNewResourceInfoByFolderEntity(final NewResourceInfoByFolderEntity newResourceInfoByFolderEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNewResourceInfoByFolderEntity.insert(newResourceInfoByFolderEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertResourceDetailByPersonEntity(final ResourceDetailByPersonEntity resourceDetailByPersonEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfResourceDetailByPersonEntity.insert(resourceDetailByPersonEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public NewFolderInfoEntity findNewFolderInfoEntity(final int tenantId, final String account, final String appId) {
        final String _sql = "SELECT * FROM NewFolderInfo WHERE tenantId = ? And account = ? And appId = ?";
        // Takes a query object from Room's pool, sized for three arguments; the release in the
        // finally block returns it, so it must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, tenantId);
        // A null account is bound as NULL; in SQL the test account = NULL is never true, so such a
        // lookup finds no row and the method returns null.
        if (account == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, account);
        }
        if (appId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, appId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name, so the column order of SELECT * does not
            // matter; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfappId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfdata = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOftenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfaccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewFolderInfoEntity _result;
            // Only the first row is read: if several rows matched, the rest are ignored, and with
            // no row the result is null.
            if (_cursor.moveToFirst()) {
                // The constructor takes only id and data, and data is decoded only when the column
                // is not NULL, so a stored NULL gives null data.
                _result = new NewFolderInfoEntity((_cursor.isNull(_cursorIndexOfappId) ? null : _cursor.getString(_cursorIndexOfappId)), (_cursor.isNull(_cursorIndexOfdata) ? null : __converters.stringToFolderDetail(_cursor.getString(_cursorIndexOfdata))));
                // tenantId and account are not constructor arguments, so they are set after
                // construction from their own columns.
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
    public NewResourceInfoByFolderEntity findNewResourceInfoByFolderEntity(final int tenantId, final String account, final String folderId) {
        final String _sql = "SELECT * FROM NewResourceInfoByFolder WHERE tenantId = ? And account = ? And folderId = ?";
        // Same pooled-query steps as findNewFolderInfoEntity, keyed by folderId instead of appId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, tenantId);
        if (account == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, account);
        }
        if (folderId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, folderId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOffolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfdata = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOftenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfaccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewResourceInfoByFolderEntity _result;
            // Returns the first matching row, or null when none matched; the data column is
            // decoded with the folder-resource converter.
            if (_cursor.moveToFirst()) {
                _result = new NewResourceInfoByFolderEntity((_cursor.isNull(_cursorIndexOffolderId) ? null : _cursor.getString(_cursorIndexOffolderId)), (_cursor.isNull(_cursorIndexOfdata) ? null : __converters.stringToResourceDetailByFolder(_cursor.getString(_cursorIndexOfdata))));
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
    public ResourceDetailByPersonEntity findResourceDetailByPersonEntity(final int tenantId, final String account, final String personId) {
        final String _sql = "SELECT * FROM ResourceDetailByPerson WHERE tenantId = ? And account = ? And personId = ?";
        // Keyed by personId; a null personId or account binds NULL and so matches no row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, tenantId);
        if (account == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, account);
        }
        if (personId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, personId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfpersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
            final int _cursorIndexOfdata = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOftenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfaccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final ResourceDetailByPersonEntity _result;
            if (_cursor.moveToFirst()) {
                // The data column holds a list and is decoded with the list converter; a NULL
                // column gives null data.
                _result = new ResourceDetailByPersonEntity((_cursor.isNull(_cursorIndexOfpersonId) ? null : _cursor.getString(_cursorIndexOfpersonId)), (_cursor.isNull(_cursorIndexOfdata) ? null : __converters.stringToResourceDetailByPersonList(_cursor.getString(_cursorIndexOfdata))));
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

    // Lists the converter classes that must be handed to the database builder; it is empty, and
    // Converters is instead created directly in the field above.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

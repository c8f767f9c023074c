/*
 * Stores folder lists and per-folder resource lists in two SQLite tables through Room, and reads
 * them back. Rows are matched by tenantId, account, and either appId (NewFolderInfo) or folderId
 * (NewResourceInfoByFolder). The constructor builds one statement adapter per write kind, and each
 * adapter binds entity fields and turns the data list into a text column through the shared
 * Converters. Every write method begins a transaction on __db, marks it successful only after the
 * adapter returns, and ends it in finally, so an exception rolls back the whole call. The two find
 * methods bind three arguments, map only the first matching row back through Converters, and then
 * close the cursor and release the pooled query.
 */
package com.huawei.partner360library.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.partner360library.mvvmbean.FolderDetail;
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity;
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity;
import com.huawei.partner360library.mvvmbean.ResourceDetailByFolder;

import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO implementation; all state is set in the constructor and stays final afterwards.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderDao_Impl implements FolderDao {
  // Database that every adapter is bound to and that every transaction and query in this class
  // runs against.
  private final RoomDatabase __db;

  // The single Converters instance used by all adapters and both find methods to turn detail lists
  // into one string column and back.
  private final Converters __converters = new Converters();

  // Plain insert with ABORT conflict handling: a row whose key already exists makes the statement
  // fail. Because callers run inside a transaction that is then never marked successful, nothing
  // from that call is committed.
  private final EntityInsertionAdapter<NewFolderInfoEntity> __insertionAdapterOfNewFolderInfoEntity;

  // Same columns as the plain insert, but with REPLACE: a conflicting row is deleted and the new
  // one is written in its place.
  private final EntityInsertionAdapter<NewFolderInfoEntity> __insertionAdapterOfNewFolderInfoEntityOrReplace;

  // The only writer for the resource table, and it always replaces on conflict.
  private final EntityInsertionAdapter<NewResourceInfoByFolderEntity> __insertionAdapterOfNewResourceInfoByFolderEntity;

  // Deletes by the three-column match tenantId, account, appId, not by rowid.
  private final EntityDeletionOrUpdateAdapter<NewFolderInfoEntity> __deletionAdapterOfNewFolderInfoEntity;

  // Updates the row found by tenantId, account, appId.
  private final EntityDeletionOrUpdateAdapter<NewFolderInfoEntity> __updateAdapterOfNewFolderInfoEntity;

  public FolderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewFolderInfoEntity = new EntityInsertionAdapter<NewFolderInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `NewFolderInfo` (`appId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewFolderInfoEntity value) {
        // Nullable strings are bound as SQL NULL explicitly, so bindString is only ever called
        // with a non-null value.
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        // The whole List<FolderDetail> is stored as one serialized string; if the converter yields
        // null, the column gets NULL.
        final String _tmp = __converters.folderDetailToString(value.getData());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // tenantId is bound as a number with no null branch, unlike the string fields.
        stmt.bindLong(3, value.getTenantId());
        if (value.getAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccount());
        }
      }
    };
    this.__insertionAdapterOfNewFolderInfoEntityOrReplace = new EntityInsertionAdapter<NewFolderInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NewFolderInfo` (`appId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewFolderInfoEntity value) {
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        final String _tmp = __converters.folderDetailToString(value.getData());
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
    this.__insertionAdapterOfNewResourceInfoByFolderEntity = new EntityInsertionAdapter<NewResourceInfoByFolderEntity>(__db) {
      @Override
      public String createQuery() {
        // Resource rows have no ABORT variant here; a second write with the same key overwrites
        // the earlier one.
        return "INSERT OR REPLACE INTO `NewResourceInfoByFolder` (`folderId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewResourceInfoByFolderEntity value) {
        if (value.getFolderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFolderId());
        }
        final String _tmp = __converters.resourceDetailByFolderToString(value.getData());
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
    this.__deletionAdapterOfNewFolderInfoEntity = new EntityDeletionOrUpdateAdapter<NewFolderInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // In SQL, `col = NULL` is never true, so an entity with a null account or appId matches no
        // row, and handle reports 0.
        return "DELETE FROM `NewFolderInfo` WHERE `tenantId` = ? AND `account` = ? AND `appId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewFolderInfoEntity value) {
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
      }
    };
    this.__updateAdapterOfNewFolderInfoEntity = new EntityDeletionOrUpdateAdapter<NewFolderInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 4 set new values and 5 to 7 select the row. Both sets come from the
        // same entity, so the key columns are rewritten to their current values and, in effect,
        // only data changes.
        return "UPDATE OR ABORT `NewFolderInfo` SET `appId` = ?,`data` = ?,`tenantId` = ?,`account` = ? WHERE `tenantId` = ? AND `account` = ? AND `appId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewFolderInfoEntity value) {
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        final String _tmp = __converters.folderDetailToString(value.getData());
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
        // The WHERE arguments reuse the same getters as the SET part. An entity (7, "a", "x")
        // therefore only updates the row already keyed (7, "a", "x") and can never move it to
        // another key.
        stmt.bindLong(5, value.getTenantId());
        if (value.getAccount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAccount());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppId());
        }
      }
    };
  }

  @Override
  public long[] insertAll(List<NewFolderInfoEntity> list) {
    // Room guard against running this blocking call inside a coroutine (suspending) transaction;
    // it throws instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per list element, in list order. On a key conflict the exception
      // escapes before setTransactionSuccessful, and rows already inserted in this call are rolled
      // back.
      long[] _result = __insertionAdapterOfNewFolderInfoEntity.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(NewFolderInfoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNewFolderInfoEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(NewFolderInfoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the newly written row; after a replace, this is the id of the row
      // that took the old one's place.
      long _result = __insertionAdapterOfNewFolderInfoEntityOrReplace.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertOrReplaceAll(List<NewFolderInfoEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfNewFolderInfoEntityOrReplace.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNewFolderInfoEntity(NewFolderInfoEntity newFolderInfoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same REPLACE adapter as insertOrReplace, but discards the row id.
      __insertionAdapterOfNewFolderInfoEntityOrReplace.insert(newFolderInfoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNewResourceInfoByFolderEntity(
      NewResourceInfoByFolderEntity newResourceInfoByFolderEntity) {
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
  public int delete(NewFolderInfoEntity entity) {
    // Starts at 0, so the return value is exactly the number of rows the adapter reports as
    // deleted.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfNewFolderInfoEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(List<NewFolderInfoEntity> list) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple adds up the affected-row counts per entity. For example, three entities
      // where one has a null account return 2 if the other two exist.
      _total +=__deletionAdapterOfNewFolderInfoEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(List<NewFolderInfoEntity> list) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count includes only entities whose key matched an existing row; unmatched ones add 0
      // and are not inserted.
      _total +=__updateAdapterOfNewFolderInfoEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(NewFolderInfoEntity entity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfNewFolderInfoEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public NewFolderInfoEntity findNewFolderInfoEntity(int tenantID, final String account,
      final String appId) {
    // Argument order is tenantId, account, appId, which is the order of the binds below.
    final String _sql = "SELECT * FROM NewFolderInfo WHERE tenantId = ? And account = ? And appId = ?";
    // Takes a pooled query sized for three arguments; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tenantID);
    _argIndex = 2;
    // A null account binds NULL, which can never equal a column value, so passing null always
    // leads to a null result.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 3;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfFolderDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final NewFolderInfoEntity _result;
      // Only the first row is mapped; extra matches are ignored, and an empty result returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        final List<FolderDetail> _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFolderDetail)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFolderDetail);
        }
        // The converter receives null when the data column is NULL, and what it returns becomes
        // the entity's list.
        _tmpData = __converters.stringToFolderDetail(_tmp);
        // The constructor takes only appId and data, so tenantId and account are filled in
        // afterwards through setters.
        _result = new NewFolderInfoEntity(_tmpAppId,_tmpData);
        _result.setTenantId(_cursor.getInt(_cursorIndexOfTenantId));
        _result.setAccount(_cursor.isNull(_cursorIndexOfAccount) ? null : _cursor.getString(_cursorIndexOfAccount));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed in finally so that the cursor and the pooled statement are both released even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NewResourceInfoByFolderEntity findNewResourceInfoByFolderEntity(int tenantID,
      final String account, final String folderId) {
    // Mirrors findNewFolderInfoEntity, with folderId as the third key and the resource converter
    // for data.
    final String _sql = "SELECT * FROM NewResourceInfoByFolder WHERE tenantId = ? And account = ? And folderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tenantID);
    _argIndex = 2;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 3;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
      final int _cursorIndexOfResourcesDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final NewResourceInfoByFolderEntity _result;
      // As for folders, only the first match is used, and no match returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpFolderId;
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        }
        final List<ResourceDetailByFolder> _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfResourcesDetail)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfResourcesDetail);
        }
        // Turns the stored string back into List<ResourceDetailByFolder>; a NULL column passes
        // null to the converter.
        _tmpData = __converters.stringToResourceDetailByFolder(_tmp);
        _result = new NewResourceInfoByFolderEntity(_tmpFolderId,_tmpData);
        _result.setTenantId(_cursor.getInt(_cursorIndexOfTenantId));
        // Account is restored as null when the column is NULL, so it round-trips with the null
        // binding used on write.
        _result.setAccount(_cursor.isNull(_cursorIndexOfAccount) ? null : _cursor.getString(_cursorIndexOfAccount));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor first, then statement, so the statement returns to the pool only after nothing
      // reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because this class creates its own Converters, so no converter instance needs to be
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

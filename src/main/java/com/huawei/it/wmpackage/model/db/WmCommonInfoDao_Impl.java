/*
 * Implements WmCommonInfoDao on a RoomDatabase. The constructor builds two statement adapters that
 * hold the SQL and the binding code. insert and delete run those adapters inside a transaction,
 * and getCommonJs turns cursor rows into WmCommonJsInfo objects. Each of the three methods first
 * calls assertNotSuspendingTransaction. The cursor and the pooled query are always released in
 * finally blocks, so a failed read leaks neither.
 */
package com.huawei.it.wmpackage.model.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.it.wmpackage.model.beans.WmCommonJsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WmCommonInfoDao_Impl implements WmCommonInfoDao {
  // The database passed to the constructor, which every adapter and query runs against.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and the logic that binds one bean's fields to it.
  private final EntityInsertionAdapter<WmCommonJsInfo> __insertionAdapterOfWmCommonJsInfo;

  // Holds the keyed DELETE statement and the logic that binds a bean's key pair to it.
  private final EntityDeletionOrUpdateAdapter<WmCommonJsInfo> __deletionAdapterOfWmCommonJsInfo;

  public WmCommonInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWmCommonJsInfo = new EntityInsertionAdapter<WmCommonJsInfo>(__db) {
      @Override
      public String createQuery() {
        // There are eight placeholders in column order, and bind must fill indexes 1 to 8 in that
        // same order. OR REPLACE removes an existing row with the same versionName and versionCode
        // before inserting the new one.
        return "INSERT OR REPLACE INTO `WmCommonJsInfo` (`indexURL`,`appId`,`versionName`,`minSdkVersionName`,`packageX`,`packageAlias`,`versionCode`,`installPath`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WmCommonJsInfo value) {
        // Each nullable string is bound as SQL NULL when it is null, so bindString only ever
        // receives a non-null value.
        if (value.getIndexURL() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIndexURL());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getVersionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersionName());
        }
        if (value.getMinSdkVersionName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMinSdkVersionName());
        }
        if (value.getPackageX() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackageX());
        }
        if (value.getPackageAlias() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackageAlias());
        }
        // versionCode is a primitive, so it is always bound as a number, and a bean whose code was
        // never set stores 0.
        stmt.bindLong(7, value.getVersionCode());
        if (value.getInstallPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInstallPath());
        }
      }
    };
    this.__deletionAdapterOfWmCommonJsInfo = new EntityDeletionOrUpdateAdapter<WmCommonJsInfo>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses only the two key columns. Deleting an object whose pair matches no
        // row changes nothing and raises no error.
        return "DELETE FROM `WmCommonJsInfo` WHERE `versionName` = ? AND `versionCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WmCommonJsInfo value) {
        if (value.getVersionName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVersionName());
        }
        // This binds index 2 to match the second placeholder, after versionName at index 1.
        stmt.bindLong(2, value.getVersionCode());
      }
    };
  }

  // Inserts one row and returns the row ID from insertAndReturnId.
  @Override
  public long insert(WmCommonJsInfo commonJsInfo) {
    // The transaction steps run in a set order. setTransactionSuccessful is reached only if the
    // insert did not throw, so on failure endTransaction in finally rolls the change back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWmCommonJsInfo.insertAndReturnId(commonJsInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(WmCommonJsInfo vo) {
    // This uses the same transaction pattern as insert, so a failing delete is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the bean's key pair and runs the DELETE; the count of affected rows is not returned
      // to the caller.
      __deletionAdapterOfWmCommonJsInfo.handle(vo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads every row of the table into a new list, which is empty rather than null when the table
  // has no rows.
  @Override
  public List<WmCommonJsInfo> getCommonJs() {
    final String _sql = "SELECT * FROM WmCommonJsInfo";
    // The query is acquired with 0 arguments because the SQL has no placeholders, and it is handed
    // back to the pool by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The argument false uses the cursor as returned without copying it, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop, and a missing column throws
      // here instead of during a row read.
      final int _cursorIndexOfIndexURL = CursorUtil.getColumnIndexOrThrow(_cursor, "indexURL");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfMinSdkVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "minSdkVersionName");
      final int _cursorIndexOfPackageX = CursorUtil.getColumnIndexOrThrow(_cursor, "packageX");
      final int _cursorIndexOfPackageAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "packageAlias");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfInstallPath = CursorUtil.getColumnIndexOrThrow(_cursor, "installPath");
      // The list is presized to the cursor's row count, for example 3 rows gives capacity 3.
      final List<WmCommonJsInfo> _result = new ArrayList<WmCommonJsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WmCommonJsInfo _item;
        _item = new WmCommonJsInfo();
        final String _tmpIndexURL;
        // Each nullable string column is checked with isNull first so that a SQL NULL comes back
        // as a Java null.
        if (_cursor.isNull(_cursorIndexOfIndexURL)) {
          _tmpIndexURL = null;
        } else {
          _tmpIndexURL = _cursor.getString(_cursorIndexOfIndexURL);
        }
        _item.setIndexURL(_tmpIndexURL);
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _item.setAppId(_tmpAppId);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        _item.setVersionName(_tmpVersionName);
        final String _tmpMinSdkVersionName;
        if (_cursor.isNull(_cursorIndexOfMinSdkVersionName)) {
          _tmpMinSdkVersionName = null;
        } else {
          _tmpMinSdkVersionName = _cursor.getString(_cursorIndexOfMinSdkVersionName);
        }
        _item.setMinSdkVersionName(_tmpMinSdkVersionName);
        final String _tmpPackageX;
        if (_cursor.isNull(_cursorIndexOfPackageX)) {
          _tmpPackageX = null;
        } else {
          _tmpPackageX = _cursor.getString(_cursorIndexOfPackageX);
        }
        _item.setPackageX(_tmpPackageX);
        final String _tmpPackageAlias;
        if (_cursor.isNull(_cursorIndexOfPackageAlias)) {
          _tmpPackageAlias = null;
        } else {
          _tmpPackageAlias = _cursor.getString(_cursorIndexOfPackageAlias);
        }
        _item.setPackageAlias(_tmpPackageAlias);
        final int _tmpVersionCode;
        // The field is a primitive int, so the value is read without a null check.
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _item.setVersionCode(_tmpVersionCode);
        final String _tmpInstallPath;
        if (_cursor.isNull(_cursorIndexOfInstallPath)) {
          _tmpInstallPath = null;
        } else {
          _tmpInstallPath = _cursor.getString(_cursorIndexOfInstallPath);
        }
        _item.setInstallPath(_tmpInstallPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the entity's fields are only String and int, which need no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

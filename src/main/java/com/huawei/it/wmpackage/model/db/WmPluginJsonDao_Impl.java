/*
 * Implements the plugin JSON data access against a RoomDatabase. An insertion adapter built once
 * in the constructor binds the eight columns of a record into an INSERT OR REPLACE statement, and
 * the query reads the same eight columns back from the first matching row. The navigation bar is
 * the only field passed through WmPluginJsonConverters, which turns it into a string and back. The
 * other fields are stored as plain strings. Inserts run inside a transaction, while the lookup
 * runs a single pooled query and releases its cursor and statement when done.
 */
package com.huawei.it.wmpackage.model.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.it.wmcore.beans.WmPluginJsonInfo;
import com.huawei.it.wmcore.beans.db.WmPluginJsonConverters;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class WmPluginJsonDao_Impl implements WmPluginJsonDao {
  /**
   * Database handle shared by insert and query, used both for transaction control and for running
   * the lookup.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert SQL and is reused for every insert, so the statement is prepared
   * once rather than per call.
   */
  private final EntityInsertionAdapter<WmPluginJsonInfo> __insertionAdapterOfWmPluginJsonInfo;

  /**
   * Converter used only for the navigation bar column, in both directions.
   */
  private final WmPluginJsonConverters __wmPluginJsonConverters = new WmPluginJsonConverters();

  public WmPluginJsonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWmPluginJsonInfo = new EntityInsertionAdapter<WmPluginJsonInfo>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder indices 1 to 8 used in bind, so a change to
        // either must be made in both.
        return "INSERT OR REPLACE INTO `WeCodePluginJsonInfo` (`wmIdOrWmPath`,`appId`,`minSdkVersionName`,`wecodeType`,`indexURL`,`versionName`,`navigationBar`,`extendsOptions`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WmPluginJsonInfo value) {
        // Each string field goes through bindNull when it is null, so only non-null values ever
        // reach bindString.
        if (value.getWmIdOrWmPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWmIdOrWmPath());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getMinSdkVersionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMinSdkVersionName());
        }
        if (value.getWecodeType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWecodeType());
        }
        if (value.getIndexURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIndexURL());
        }
        if (value.getVersionName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVersionName());
        }
        // The navigation bar is converted before binding. If the converter yields null, column 7
        // is stored as SQL NULL.
        final String _tmp = __wmPluginJsonConverters.navigationBarToString(value.getNavigationBar());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getExtendsOptions() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtendsOptions());
        }
      }
    };
  }

  @Override
  public long insert(WmPluginJsonInfo wmPluginJsonInfo) {
    // Guards against running this blocking call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Only setTransactionSuccessful commits the insert. If insertAndReturnId throws, the finally
    // block ends the transaction unmarked and it rolls back.
    __db.beginTransaction();
    try {
      // Returns the row id of the written row. Under REPLACE, a conflicting row is removed first,
      // so the id belongs to the new row.
      long _result = __insertionAdapterOfWmPluginJsonInfo.insertAndReturnId(wmPluginJsonInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WmPluginJsonInfo getPluginJsonInfo(String idOrPath) {
    final String _sql = "SELECT * from WeCodePluginJsonInfo where wmIdOrWmPath = ?";
    // Takes a pooled statement with one argument slot. It must be released, which the finally
    // block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null idOrPath binds NULL, and "wmIdOrWmPath = NULL" is never true in SQL. So no row
    // matches and the method returns null.
    if (idOrPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOrPath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, and a missing column makes this throw instead of
      // reading the wrong field.
      final int _cursorIndexOfWmIdOrWmPath = CursorUtil.getColumnIndexOrThrow(_cursor, "wmIdOrWmPath");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfMinSdkVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "minSdkVersionName");
      final int _cursorIndexOfWecodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "wecodeType");
      final int _cursorIndexOfIndexURL = CursorUtil.getColumnIndexOrThrow(_cursor, "indexURL");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfNavigationBar = CursorUtil.getColumnIndexOrThrow(_cursor, "navigationBar");
      final int _cursorIndexOfExtendsOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "extendsOptions");
      final WmPluginJsonInfo _result;
      // Only the first row is read. Extra matches are ignored, and no match yields a null result.
      if(_cursor.moveToFirst()) {
        _result = new WmPluginJsonInfo();
        _result.setWmIdOrWmPath(_cursor.isNull(_cursorIndexOfWmIdOrWmPath) ? null : _cursor.getString(_cursorIndexOfWmIdOrWmPath));
        _result.setAppId(_cursor.isNull(_cursorIndexOfAppId) ? null : _cursor.getString(_cursorIndexOfAppId));
        _result.setMinSdkVersionName(_cursor.isNull(_cursorIndexOfMinSdkVersionName) ? null : _cursor.getString(_cursorIndexOfMinSdkVersionName));
        _result.setWecodeType(_cursor.isNull(_cursorIndexOfWecodeType) ? null : _cursor.getString(_cursorIndexOfWecodeType));
        _result.setIndexURL(_cursor.isNull(_cursorIndexOfIndexURL) ? null : _cursor.getString(_cursorIndexOfIndexURL));
        _result.setVersionName(_cursor.isNull(_cursorIndexOfVersionName) ? null : _cursor.getString(_cursorIndexOfVersionName));
        final String _tmp;
        _tmp = _cursor.isNull(_cursorIndexOfNavigationBar) ? null : _cursor.getString(_cursorIndexOfNavigationBar);
        _result.setNavigationBar(__wmPluginJsonConverters.stringToNavigationBar(_tmp));
        _result.setExtendsOptions(_cursor.isNull(_cursorIndexOfExtendsOptions) ? null : _cursor.getString(_cursorIndexOfExtendsOptions));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement back to the pool happen even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The empty list means Room supplies no converter instances here, because this class creates its
   * own WmPluginJsonConverters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

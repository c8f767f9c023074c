/*
 * Stores and loads WmAppDescInfo records in the WeCodeAppInfo table through Room. It offers one
 * insert-or-replace write and three reads, and every read filters by userId: one row by appId, the
 * rows for a list of appIds, or all rows for the user. Writes go through an insertion adapter that
 * the constructor builds once and that binds 35 fields to numbered placeholders. Reads take a
 * pooled RoomSQLiteQuery, look up each column index by name, and copy each row into a new
 * WmAppDescInfo. List-valued fields pass through one shared AppInfoConverters instance as strings
 * in both directions, booleans are stored as 0 or 1, and every read frees its cursor and statement
 * in a finally block.
 */
package com.huawei.it.wmpackage.model.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.it.wmcore.beans.WmAppDescInfo;
import com.huawei.it.wmcore.beans.db.AppInfoConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete WmAppInfoDao whose SQL, column order and type mapping must stay in step with the
 * WeCodeAppInfo table. Any field added to the entity needs matching edits in the insert query, in
 * bind, and in all three read methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WmAppInfoDao_Impl implements WmAppInfoDao {
  // Database that owns the connection and the transactions; every method here checks its
  // transaction state and runs its statements through it.
  private final RoomDatabase __db;

  // Built once per DAO, so the INSERT text and the binding logic are shared by every insert call;
  // it is tied to __db in the constructor.
  private final EntityInsertionAdapter<WmAppDescInfo> __insertionAdapterOfWmAppDescInfo;

  // Single converter instance that flattens list fields into strings on insert and rebuilds them
  // on read. The two directions must stay inverse of each other for a row to come back unchanged.
  private final AppInfoConverters __appInfoConverters = new AppInfoConverters();

  // Only wires up fields and runs no SQL; __db must be the database that holds WeCodeAppInfo.
  public WmAppInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWmAppDescInfo = new EntityInsertionAdapter<WmAppDescInfo>(__db) {
      @Override
      public String createQuery() {
        // The 35 column names and the 35 placeholders are matched by position to the indices used
        // in bind, so reordering or adding a column means changing both. OR REPLACE means a new
        // row that collides with an existing key or unique constraint deletes the old row and
        // takes its place instead of failing.
        return "INSERT OR REPLACE INTO `WeCodeAppInfo` (`appId`,`nameZh`,`nameEn`,`type`,`status`,`infoEn`,`infoZh`,`versionCode`,`versionName`,`icon`,`userId`,`downUrl`,`size`,`tipZh`,`tipEn`,`lastUpdateDate`,`serFrom`,`serStatementZh`,`serStatementEn`,`serOwners`,`poweredBy`,`snapListZh`,`snapListEn`,`isSub`,`domains`,`isAvailable`,`localVerCode`,`localVerName`,`openTime`,`openTimestamp`,`minRuntimeVersion`,`minSdkVersionName`,`isMiniProgram`,`indexUrl`,`installPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WmAppDescInfo value) {
        // appId may be bound as NULL, but every lookup in this class compares appId with "=",
        // which is never true for NULL, so such a row can only be reached by listing all rows of
        // its user.
        if (value.appId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.appId);
        }
        if (value.nameZh == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nameZh);
        }
        if (value.nameEn == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nameEn);
        }
        // type is a primitive, so it is bound with bindLong unconditionally; the read methods take
        // it back with getInt.
        stmt.bindLong(4, value.type);
        if (value.status == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.status);
        }
        if (value.infoEn == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.infoEn);
        }
        if (value.infoZh == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.infoZh);
        }
        // versionCode takes the same primitive path as type: it has no null branch and always
        // sends a value.
        stmt.bindLong(8, value.versionCode);
        if (value.versionName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.versionName);
        }
        if (value.icon == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.icon);
        }
        // userId is the column every read filters on, so a row stored with NULL here cannot be
        // returned by any query in this class.
        if (value.userId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.userId);
        }
        if (value.downUrl == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.downUrl);
        }
        // size is bound as a long and read back with getInt in all three read methods.
        stmt.bindLong(13, value.size);
        if (value.tipZh == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.tipZh);
        }
        if (value.tipEn == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.tipEn);
        }
        if (value.lastUpdateDate == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.lastUpdateDate);
        }
        if (value.serFrom == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.serFrom);
        }
        if (value.serStatementZh == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.serStatementZh);
        }
        if (value.serStatementEn == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.serStatementEn);
        }
        // The converter turns serOwners into a single string before binding. If it returns null
        // the column gets NULL, and that null string is what the read side later passes to
        // stringToSerOwnerArray.
        final String _tmp = __appInfoConverters.serOwnerArrayToString(value.serOwners);
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp);
        }
        // poweredBy uses the same owner-array conversion as serOwners, so both columns share one
        // string format.
        final String _tmp_1 = __appInfoConverters.serOwnerArrayToString(value.poweredBy);
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_1);
        }
        // snapListZh, snapListEn and domains go through stringArrayToString, whose counterpart on
        // the read side is stringToStringArray.
        final String _tmp_2 = __appInfoConverters.stringArrayToString(value.snapListZh);
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
        final String _tmp_3 = __appInfoConverters.stringArrayToString(value.snapListEn);
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        // isSub is bound as a plain number, unlike isAvailable and isMiniProgram, which are
        // booleans folded to 0 or 1.
        stmt.bindLong(24, value.isSub);
        final String _tmp_4 = __appInfoConverters.stringArrayToString(value.domains);
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers turn any
        // nonzero value back into true.
        final int _tmp_5 = value.isAvailable ? 1 : 0;
        stmt.bindLong(26, _tmp_5);
        stmt.bindLong(27, value.localVerCode);
        if (value.localVerName == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.localVerName);
        }
        if (value.openTime == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.openTime);
        }
        // openTimestamp is the one numeric field that the read side takes back with getLong
        // instead of getInt.
        stmt.bindLong(30, value.openTimestamp);
        stmt.bindLong(31, value.minRuntimeVersion);
        stmt.bindLong(32, value.minSdkVersionName);
        // Same 1/0 folding as isAvailable, matched by a "!= 0" test on read.
        final int _tmp_6 = value.isMiniProgram ? 1 : 0;
        stmt.bindLong(33, _tmp_6);
        if (value.indexUrl == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.indexUrl);
        }
        // installPath fills the last placeholder, index 35, which matches the final name in the
        // column list.
        if (value.installPath == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.installPath);
        }
      }
    };
  }

  // Runs the single insert in its own transaction and returns the row id that insertAndReturnId
  // reports. setTransactionSuccessful is reached only if the insert returns normally. If the
  // insert throws, endTransaction in the finally block rolls the work back and the exception
  // propagates to the caller.
  @Override
  public long insert(final WmAppDescInfo detailInfo) {
    // Fails fast when the caller is inside a suspending transaction, which this blocking method
    // must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWmAppDescInfo.insertAndReturnId(detailInfo);
      // Must run before endTransaction; without it the insert would be rolled back even though no
      // error occurred.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the user's row for appId, or null when none matches. A null for either argument binds
  // NULL, and under SQL "=" that matches nothing, so the result is then null.
  @Override
  public WmAppDescInfo getWmDetail(String appId, String userId) {
    final String _sql = "SELECT * from WeCodeAppInfo where appId = ? AND userId = ?";
    // acquire hands out a pooled statement sized for two arguments; it must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; this method owns the returned cursor until it
    // closes it below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up once by name before any row is read, so the mapping does not depend
      // on the column order of SELECT *. Each lookup throws if the column is missing from the
      // table.
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfNameZh = CursorUtil.getColumnIndexOrThrow(_cursor, "nameZh");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfInfoEn = CursorUtil.getColumnIndexOrThrow(_cursor, "infoEn");
      final int _cursorIndexOfInfoZh = CursorUtil.getColumnIndexOrThrow(_cursor, "infoZh");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDownUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downUrl");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTipZh = CursorUtil.getColumnIndexOrThrow(_cursor, "tipZh");
      final int _cursorIndexOfTipEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tipEn");
      final int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
      final int _cursorIndexOfSerFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "serFrom");
      final int _cursorIndexOfSerStatementZh = CursorUtil.getColumnIndexOrThrow(_cursor, "serStatementZh");
      final int _cursorIndexOfSerStatementEn = CursorUtil.getColumnIndexOrThrow(_cursor, "serStatementEn");
      final int _cursorIndexOfSerOwners = CursorUtil.getColumnIndexOrThrow(_cursor, "serOwners");
      final int _cursorIndexOfPoweredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "poweredBy");
      final int _cursorIndexOfSnapListZh = CursorUtil.getColumnIndexOrThrow(_cursor, "snapListZh");
      final int _cursorIndexOfSnapListEn = CursorUtil.getColumnIndexOrThrow(_cursor, "snapListEn");
      final int _cursorIndexOfIsSub = CursorUtil.getColumnIndexOrThrow(_cursor, "isSub");
      final int _cursorIndexOfDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "domains");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
      final int _cursorIndexOfLocalVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "localVerCode");
      final int _cursorIndexOfLocalVerName = CursorUtil.getColumnIndexOrThrow(_cursor, "localVerName");
      final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
      final int _cursorIndexOfOpenTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "openTimestamp");
      final int _cursorIndexOfMinRuntimeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minRuntimeVersion");
      final int _cursorIndexOfMinSdkVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "minSdkVersionName");
      final int _cursorIndexOfIsMiniProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "isMiniProgram");
      final int _cursorIndexOfIndexUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "indexUrl");
      final int _cursorIndexOfInstallPath = CursorUtil.getColumnIndexOrThrow(_cursor, "installPath");
      final WmAppDescInfo _result;
      // moveToFirst returns false on an empty result, which leads to null. If several rows match,
      // only the first row that SQLite returns is mapped.
      if (_cursor.moveToFirst()) {
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        // appId goes through the constructor, while every other field is assigned afterwards, so
        // those fields must stay writable on WmAppDescInfo.
        _result = new WmAppDescInfo(_tmpAppId);
        if (_cursor.isNull(_cursorIndexOfNameZh)) {
          _result.nameZh = null;
        } else {
          _result.nameZh = _cursor.getString(_cursorIndexOfNameZh);
        }
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _result.nameEn = null;
        } else {
          _result.nameEn = _cursor.getString(_cursorIndexOfNameEn);
        }
        // Primitive columns are read with no isNull check, since the target fields cannot hold
        // null.
        _result.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfInfoEn)) {
          _result.infoEn = null;
        } else {
          _result.infoEn = _cursor.getString(_cursorIndexOfInfoEn);
        }
        if (_cursor.isNull(_cursorIndexOfInfoZh)) {
          _result.infoZh = null;
        } else {
          _result.infoZh = _cursor.getString(_cursorIndexOfInfoZh);
        }
        _result.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _result.versionName = null;
        } else {
          _result.versionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null;
        } else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfDownUrl)) {
          _result.downUrl = null;
        } else {
          _result.downUrl = _cursor.getString(_cursorIndexOfDownUrl);
        }
        _result.size = _cursor.getInt(_cursorIndexOfSize);
        if (_cursor.isNull(_cursorIndexOfTipZh)) {
          _result.tipZh = null;
        } else {
          _result.tipZh = _cursor.getString(_cursorIndexOfTipZh);
        }
        if (_cursor.isNull(_cursorIndexOfTipEn)) {
          _result.tipEn = null;
        } else {
          _result.tipEn = _cursor.getString(_cursorIndexOfTipEn);
        }
        if (_cursor.isNull(_cursorIndexOfLastUpdateDate)) {
          _result.lastUpdateDate = null;
        } else {
          _result.lastUpdateDate = _cursor.getString(_cursorIndexOfLastUpdateDate);
        }
        if (_cursor.isNull(_cursorIndexOfSerFrom)) {
          _result.serFrom = null;
        } else {
          _result.serFrom = _cursor.getString(_cursorIndexOfSerFrom);
        }
        if (_cursor.isNull(_cursorIndexOfSerStatementZh)) {
          _result.serStatementZh = null;
        } else {
          _result.serStatementZh = _cursor.getString(_cursorIndexOfSerStatementZh);
        }
        if (_cursor.isNull(_cursorIndexOfSerStatementEn)) {
          _result.serStatementEn = null;
        } else {
          _result.serStatementEn = _cursor.getString(_cursorIndexOfSerStatementEn);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSerOwners)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSerOwners);
        }
        // A NULL column reaches the converter as a null string, and what the converter returns for
        // it becomes the field value.
        _result.serOwners = __appInfoConverters.stringToSerOwnerArray(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPoweredBy)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPoweredBy);
        }
        _result.poweredBy = __appInfoConverters.stringToSerOwnerArray(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSnapListZh)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSnapListZh);
        }
        _result.snapListZh = __appInfoConverters.stringToStringArray(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSnapListEn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSnapListEn);
        }
        _result.snapListEn = __appInfoConverters.stringToStringArray(_tmp_3);
        _result.isSub = _cursor.getInt(_cursorIndexOfIsSub);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDomains)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDomains);
        }
        _result.domains = __appInfoConverters.stringToStringArray(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAvailable);
        // Any nonzero stored value counts as true; for example, 1 gives true and 0 gives false.
        _result.isAvailable = _tmp_5 != 0;
        _result.localVerCode = _cursor.getInt(_cursorIndexOfLocalVerCode);
        if (_cursor.isNull(_cursorIndexOfLocalVerName)) {
          _result.localVerName = null;
        } else {
          _result.localVerName = _cursor.getString(_cursorIndexOfLocalVerName);
        }
        if (_cursor.isNull(_cursorIndexOfOpenTime)) {
          _result.openTime = null;
        } else {
          _result.openTime = _cursor.getString(_cursorIndexOfOpenTime);
        }
        // Read as a long, to match how openTimestamp was bound.
        _result.openTimestamp = _cursor.getLong(_cursorIndexOfOpenTimestamp);
        _result.minRuntimeVersion = _cursor.getInt(_cursorIndexOfMinRuntimeVersion);
        _result.minSdkVersionName = _cursor.getInt(_cursorIndexOfMinSdkVersionName);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsMiniProgram);
        _result.isMiniProgram = _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfIndexUrl)) {
          _result.indexUrl = null;
        } else {
          _result.indexUrl = _cursor.getString(_cursorIndexOfIndexUrl);
        }
        if (_cursor.isNull(_cursorIndexOfInstallPath)) {
          _result.installPath = null;
        } else {
          _result.installPath = _cursor.getString(_cursorIndexOfInstallPath);
        }
      } else {
        // Reached only when the cursor has no rows at all.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both steps run even when mapping
      // throws, so the pooled statement goes back to the pool either way.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row of the user whose appId is in appIds, with one IN placeholder per id. appIds
  // must not be null, because its size is read right away. The result has one entry per matching
  // row, not per id: an id with no row adds nothing, a repeated id does not repeat a row, and
  // without ORDER BY the order need not follow appIds.
  @Override
  public List<WmAppDescInfo> batchGetWmDetailList(List<String> appIds, String userId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from WeCodeAppInfo where appId IN (");
    final int _inputSize = appIds.size();
    // With three ids this builds "SELECT * from WeCodeAppInfo where appId IN (?,?,?) AND userId =
    // ?", whose placeholders are filled next.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND userId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One slot per id plus one for userId; for three ids the count is 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids fill indices 1 to n in list order; a null id binds NULL, which matches no row.
    for (String _item : appIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // userId takes the slot after the last id, e.g. index 4 for three ids, which matches the final
    // "?" appended above.
    _argIndex = 1 + _inputSize;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Cursor handling is the same as in getWmDetail; the indices below are resolved by name once
    // and reused for every row in the loop.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfNameZh = CursorUtil.getColumnIndexOrThrow(_cursor, "nameZh");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfInfoEn = CursorUtil.getColumnIndexOrThrow(_cursor, "infoEn");
      final int _cursorIndexOfInfoZh = CursorUtil.getColumnIndexOrThrow(_cursor, "infoZh");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDownUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downUrl");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTipZh = CursorUtil.getColumnIndexOrThrow(_cursor, "tipZh");
      final int _cursorIndexOfTipEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tipEn");
      final int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
      final int _cursorIndexOfSerFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "serFrom");
      final int _cursorIndexOfSerStatementZh = CursorUtil.getColumnIndexOrThrow(_cursor, "serStatementZh");
      final int _cursorIndexOfSerStatementEn = CursorUtil.getColumnIndexOrThrow(_cursor, "serStatementEn");
      final int _cursorIndexOfSerOwners = CursorUtil.getColumnIndexOrThrow(_cursor, "serOwners");
      final int _cursorIndexOfPoweredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "poweredBy");
      final int _cursorIndexOfSnapListZh = CursorUtil.getColumnIndexOrThrow(_cursor, "snapListZh");
      final int _cursorIndexOfSnapListEn = CursorUtil.getColumnIndexOrThrow(_cursor, "snapListEn");
      final int _cursorIndexOfIsSub = CursorUtil.getColumnIndexOrThrow(_cursor, "isSub");
      final int _cursorIndexOfDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "domains");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
      final int _cursorIndexOfLocalVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "localVerCode");
      final int _cursorIndexOfLocalVerName = CursorUtil.getColumnIndexOrThrow(_cursor, "localVerName");
      final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
      final int _cursorIndexOfOpenTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "openTimestamp");
      final int _cursorIndexOfMinRuntimeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minRuntimeVersion");
      final int _cursorIndexOfMinSdkVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "minSdkVersionName");
      final int _cursorIndexOfIsMiniProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "isMiniProgram");
      final int _cursorIndexOfIndexUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "indexUrl");
      final int _cursorIndexOfInstallPath = CursorUtil.getColumnIndexOrThrow(_cursor, "installPath");
      // Pre-sized to the row count; an empty cursor yields an empty list, never null.
      final List<WmAppDescInfo> _result = new ArrayList<WmAppDescInfo>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits each row once, starting
      // with the first.
      while(_cursor.moveToNext()) {
        final WmAppDescInfo _item_1;
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        // Each row gets its own WmAppDescInfo. appId passes through the constructor and the other
        // fields are set by assignment, in the same order as the single-row read.
        _item_1 = new WmAppDescInfo(_tmpAppId);
        if (_cursor.isNull(_cursorIndexOfNameZh)) {
          _item_1.nameZh = null;
        } else {
          _item_1.nameZh = _cursor.getString(_cursorIndexOfNameZh);
        }
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _item_1.nameEn = null;
        } else {
          _item_1.nameEn = _cursor.getString(_cursorIndexOfNameEn);
        }
        _item_1.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item_1.status = null;
        } else {
          _item_1.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfInfoEn)) {
          _item_1.infoEn = null;
        } else {
          _item_1.infoEn = _cursor.getString(_cursorIndexOfInfoEn);
        }
        if (_cursor.isNull(_cursorIndexOfInfoZh)) {
          _item_1.infoZh = null;
        } else {
          _item_1.infoZh = _cursor.getString(_cursorIndexOfInfoZh);
        }
        _item_1.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _item_1.versionName = null;
        } else {
          _item_1.versionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item_1.icon = null;
        } else {
          _item_1.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item_1.userId = null;
        } else {
          _item_1.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfDownUrl)) {
          _item_1.downUrl = null;
        } else {
          _item_1.downUrl = _cursor.getString(_cursorIndexOfDownUrl);
        }
        _item_1.size = _cursor.getInt(_cursorIndexOfSize);
        if (_cursor.isNull(_cursorIndexOfTipZh)) {
          _item_1.tipZh = null;
        } else {
          _item_1.tipZh = _cursor.getString(_cursorIndexOfTipZh);
        }
        if (_cursor.isNull(_cursorIndexOfTipEn)) {
          _item_1.tipEn = null;
        } else {
          _item_1.tipEn = _cursor.getString(_cursorIndexOfTipEn);
        }
        if (_cursor.isNull(_cursorIndexOfLastUpdateDate)) {
          _item_1.lastUpdateDate = null;
        } else {
          _item_1.lastUpdateDate = _cursor.getString(_cursorIndexOfLastUpdateDate);
        }
        if (_cursor.isNull(_cursorIndexOfSerFrom)) {
          _item_1.serFrom = null;
        } else {
          _item_1.serFrom = _cursor.getString(_cursorIndexOfSerFrom);
        }
        if (_cursor.isNull(_cursorIndexOfSerStatementZh)) {
          _item_1.serStatementZh = null;
        } else {
          _item_1.serStatementZh = _cursor.getString(_cursorIndexOfSerStatementZh);
        }
        if (_cursor.isNull(_cursorIndexOfSerStatementEn)) {
          _item_1.serStatementEn = null;
        } else {
          _item_1.serStatementEn = _cursor.getString(_cursorIndexOfSerStatementEn);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSerOwners)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSerOwners);
        }
        // List fields are decoded row by row; a NULL column is handed to the converter as null.
        _item_1.serOwners = __appInfoConverters.stringToSerOwnerArray(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPoweredBy)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPoweredBy);
        }
        _item_1.poweredBy = __appInfoConverters.stringToSerOwnerArray(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSnapListZh)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSnapListZh);
        }
        _item_1.snapListZh = __appInfoConverters.stringToStringArray(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSnapListEn)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSnapListEn);
        }
        _item_1.snapListEn = __appInfoConverters.stringToStringArray(_tmp_4);
        _item_1.isSub = _cursor.getInt(_cursorIndexOfIsSub);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDomains)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDomains);
        }
        _item_1.domains = __appInfoConverters.stringToStringArray(_tmp_5);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsAvailable);
        // Nonzero means true, as in getWmDetail.
        _item_1.isAvailable = _tmp_6 != 0;
        _item_1.localVerCode = _cursor.getInt(_cursorIndexOfLocalVerCode);
        if (_cursor.isNull(_cursorIndexOfLocalVerName)) {
          _item_1.localVerName = null;
        } else {
          _item_1.localVerName = _cursor.getString(_cursorIndexOfLocalVerName);
        }
        if (_cursor.isNull(_cursorIndexOfOpenTime)) {
          _item_1.openTime = null;
        } else {
          _item_1.openTime = _cursor.getString(_cursorIndexOfOpenTime);
        }
        _item_1.openTimestamp = _cursor.getLong(_cursorIndexOfOpenTimestamp);
        _item_1.minRuntimeVersion = _cursor.getInt(_cursorIndexOfMinRuntimeVersion);
        _item_1.minSdkVersionName = _cursor.getInt(_cursorIndexOfMinSdkVersionName);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsMiniProgram);
        _item_1.isMiniProgram = _tmp_7 != 0;
        if (_cursor.isNull(_cursorIndexOfIndexUrl)) {
          _item_1.indexUrl = null;
        } else {
          _item_1.indexUrl = _cursor.getString(_cursorIndexOfIndexUrl);
        }
        if (_cursor.isNull(_cursorIndexOfInstallPath)) {
          _item_1.installPath = null;
        } else {
          _item_1.installPath = _cursor.getString(_cursorIndexOfInstallPath);
        }
        // Added only after all its fields are set, so the list never holds a partly mapped object.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs on normal return and on exceptions, closing the cursor and returning the pooled
      // statement.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows stored for userId, as an empty list when there are none. A null userId binds
  // NULL and so also yields an empty list.
  @Override
  public List<WmAppDescInfo> getAllWmList(String userId) {
    final String _sql = "SELECT * from WeCodeAppInfo where userId = ?";
    // A single argument slot, for userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // userId is the only filter, so the cursor may hold any number of rows, and all of them are
    // mapped into memory at once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfNameZh = CursorUtil.getColumnIndexOrThrow(_cursor, "nameZh");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfInfoEn = CursorUtil.getColumnIndexOrThrow(_cursor, "infoEn");
      final int _cursorIndexOfInfoZh = CursorUtil.getColumnIndexOrThrow(_cursor, "infoZh");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDownUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downUrl");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTipZh = CursorUtil.getColumnIndexOrThrow(_cursor, "tipZh");
      final int _cursorIndexOfTipEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tipEn");
      final int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
      final int _cursorIndexOfSerFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "serFrom");
      final int _cursorIndexOfSerStatementZh = CursorUtil.getColumnIndexOrThrow(_cursor, "serStatementZh");
      final int _cursorIndexOfSerStatementEn = CursorUtil.getColumnIndexOrThrow(_cursor, "serStatementEn");
      final int _cursorIndexOfSerOwners = CursorUtil.getColumnIndexOrThrow(_cursor, "serOwners");
      final int _cursorIndexOfPoweredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "poweredBy");
      final int _cursorIndexOfSnapListZh = CursorUtil.getColumnIndexOrThrow(_cursor, "snapListZh");
      final int _cursorIndexOfSnapListEn = CursorUtil.getColumnIndexOrThrow(_cursor, "snapListEn");
      final int _cursorIndexOfIsSub = CursorUtil.getColumnIndexOrThrow(_cursor, "isSub");
      final int _cursorIndexOfDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "domains");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
      final int _cursorIndexOfLocalVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "localVerCode");
      final int _cursorIndexOfLocalVerName = CursorUtil.getColumnIndexOrThrow(_cursor, "localVerName");
      final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
      final int _cursorIndexOfOpenTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "openTimestamp");
      final int _cursorIndexOfMinRuntimeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minRuntimeVersion");
      final int _cursorIndexOfMinSdkVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "minSdkVersionName");
      final int _cursorIndexOfIsMiniProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "isMiniProgram");
      final int _cursorIndexOfIndexUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "indexUrl");
      final int _cursorIndexOfInstallPath = CursorUtil.getColumnIndexOrThrow(_cursor, "installPath");
      // Sized from the cursor count; with no rows the method returns this empty list.
      final List<WmAppDescInfo> _result = new ArrayList<WmAppDescInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WmAppDescInfo _item;
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        // Row mapping matches the other two reads field for field, so a change to one mapping must
        // be made in all three.
        _item = new WmAppDescInfo(_tmpAppId);
        if (_cursor.isNull(_cursorIndexOfNameZh)) {
          _item.nameZh = null;
        } else {
          _item.nameZh = _cursor.getString(_cursorIndexOfNameZh);
        }
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _item.nameEn = null;
        } else {
          _item.nameEn = _cursor.getString(_cursorIndexOfNameEn);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfInfoEn)) {
          _item.infoEn = null;
        } else {
          _item.infoEn = _cursor.getString(_cursorIndexOfInfoEn);
        }
        if (_cursor.isNull(_cursorIndexOfInfoZh)) {
          _item.infoZh = null;
        } else {
          _item.infoZh = _cursor.getString(_cursorIndexOfInfoZh);
        }
        _item.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _item.versionName = null;
        } else {
          _item.versionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfDownUrl)) {
          _item.downUrl = null;
        } else {
          _item.downUrl = _cursor.getString(_cursorIndexOfDownUrl);
        }
        _item.size = _cursor.getInt(_cursorIndexOfSize);
        if (_cursor.isNull(_cursorIndexOfTipZh)) {
          _item.tipZh = null;
        } else {
          _item.tipZh = _cursor.getString(_cursorIndexOfTipZh);
        }
        if (_cursor.isNull(_cursorIndexOfTipEn)) {
          _item.tipEn = null;
        } else {
          _item.tipEn = _cursor.getString(_cursorIndexOfTipEn);
        }
        if (_cursor.isNull(_cursorIndexOfLastUpdateDate)) {
          _item.lastUpdateDate = null;
        } else {
          _item.lastUpdateDate = _cursor.getString(_cursorIndexOfLastUpdateDate);
        }
        if (_cursor.isNull(_cursorIndexOfSerFrom)) {
          _item.serFrom = null;
        } else {
          _item.serFrom = _cursor.getString(_cursorIndexOfSerFrom);
        }
        if (_cursor.isNull(_cursorIndexOfSerStatementZh)) {
          _item.serStatementZh = null;
        } else {
          _item.serStatementZh = _cursor.getString(_cursorIndexOfSerStatementZh);
        }
        if (_cursor.isNull(_cursorIndexOfSerStatementEn)) {
          _item.serStatementEn = null;
        } else {
          _item.serStatementEn = _cursor.getString(_cursorIndexOfSerStatementEn);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSerOwners)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSerOwners);
        }
        _item.serOwners = __appInfoConverters.stringToSerOwnerArray(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPoweredBy)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPoweredBy);
        }
        _item.poweredBy = __appInfoConverters.stringToSerOwnerArray(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSnapListZh)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSnapListZh);
        }
        _item.snapListZh = __appInfoConverters.stringToStringArray(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSnapListEn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSnapListEn);
        }
        _item.snapListEn = __appInfoConverters.stringToStringArray(_tmp_3);
        _item.isSub = _cursor.getInt(_cursorIndexOfIsSub);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDomains)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDomains);
        }
        _item.domains = __appInfoConverters.stringToStringArray(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAvailable);
        // Stored 1/0 folded back into a boolean.
        _item.isAvailable = _tmp_5 != 0;
        _item.localVerCode = _cursor.getInt(_cursorIndexOfLocalVerCode);
        if (_cursor.isNull(_cursorIndexOfLocalVerName)) {
          _item.localVerName = null;
        } else {
          _item.localVerName = _cursor.getString(_cursorIndexOfLocalVerName);
        }
        if (_cursor.isNull(_cursorIndexOfOpenTime)) {
          _item.openTime = null;
        } else {
          _item.openTime = _cursor.getString(_cursorIndexOfOpenTime);
        }
        // Long read for the timestamp, as bound on insert.
        _item.openTimestamp = _cursor.getLong(_cursorIndexOfOpenTimestamp);
        _item.minRuntimeVersion = _cursor.getInt(_cursorIndexOfMinRuntimeVersion);
        _item.minSdkVersionName = _cursor.getInt(_cursorIndexOfMinSdkVersionName);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsMiniProgram);
        _item.isMiniProgram = _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfIndexUrl)) {
          _item.indexUrl = null;
        } else {
          _item.indexUrl = _cursor.getString(_cursorIndexOfIndexUrl);
        }
        if (_cursor.isNull(_cursorIndexOfInstallPath)) {
          _item.installPath = null;
        } else {
          _item.installPath = _cursor.getString(_cursorIndexOfInstallPath);
        }
        // Appended only after every field of the row is set.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Frees the cursor and the pooled statement whether the loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes to be supplied from outside; the one converter this class uses is
  // created directly in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Implements WmDownloadInfoDao by inserting one WmAppDownloadDbRecord into table
 * WeCodeAppDownloadRcd inside a transaction. The constructor builds the insertion adapter that
 * holds the SQL and binds the record's twelve fields, and insert runs it. No conflict strategy is
 * set, so the statement uses OR ABORT.
 */
package com.huawei.it.wmpackage.model.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.it.wmcore.beans.WmAppDownloadDbRecord;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WmDownloadInfoDao_Impl implements WmDownloadInfoDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR ABORT statement and the logic that binds one record's fields to it.
  private final EntityInsertionAdapter<WmAppDownloadDbRecord> __insertionAdapterOfWmAppDownloadDbRecord;

  public WmDownloadInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWmAppDownloadDbRecord = new EntityInsertionAdapter<WmAppDownloadDbRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, while any other id, such as 7, is stored as
        // given. With OR ABORT, a constraint conflict fails this insert with an exception instead
        // of replacing the existing row.
        return "INSERT OR ABORT INTO `WeCodeAppDownloadRcd` (`id`,`appId`,`curVerCode`,`curVerName`,`downloadVerCode`,`downloadVerName`,`downloadStartTimeStamp`,`downloadStartTime`,`downloadFinishTimeStamp`,`downloadFinishTime`,`timezoneOffset`,`isSuccess`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WmAppDownloadDbRecord value) {
        // The twelve values are bound in placeholder order, starting with id at index 1. Numeric
        // fields are bound directly, and each string is null-checked first.
        stmt.bindLong(1, value.getId());
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        stmt.bindLong(3, value.getCurVerCode());
        if (value.getCurVerName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurVerName());
        }
        stmt.bindLong(5, value.getDownloadVerCode());
        if (value.getDownloadVerName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDownloadVerName());
        }
        stmt.bindLong(7, value.getDownloadStartTimeStamp());
        if (value.getDownloadStartTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDownloadStartTime());
        }
        stmt.bindLong(9, value.getDownloadFinishTimeStamp());
        if (value.getDownloadFinishTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDownloadFinishTime());
        }
        stmt.bindLong(11, value.getTimezoneOffset());
        // isSuccess is bound as a number through bindLong, like the other numeric fields.
        stmt.bindLong(12, value.getIsSuccess());
      }
    };
  }

  // Returns the row ID from insertAndReturnId.
  @Override
  public long insert(WmAppDownloadDbRecord downloadDbRecord) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only when the insert succeeds, so an aborted insert is
    // rolled back by endTransaction in finally.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWmAppDownloadDbRecord.insertAndReturnId(downloadDbRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Package-private Room access to WmCommonJsInfo rows: replace-insert, read every row, and delete
 * one row.
 */
package com.huawei.it.wmpackage.model.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.it.wmpackage.model.beans.WmCommonJsInfo;

import java.util.List;

@Dao
interface WmCommonInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(WmCommonJsInfo commonJsInfo);

    @Query("SELECT * FROM WmCommonJsInfo")
    List<WmCommonJsInfo> getCommonJs();

    /**
     * Matches the row by its key pair only, so the other fields of the passed object are ignored.
     */
    @Delete
    void delete(WmCommonJsInfo vo);
}

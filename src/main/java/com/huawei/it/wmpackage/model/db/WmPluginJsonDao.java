/*
 * Room data access for plugin JSON records: one method inserts a record, replacing any conflicting
 * row, and another fetches a single record by its id-or-path value.
 */
package com.huawei.it.wmpackage.model.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.it.wmcore.beans.WmPluginJsonInfo;

@Dao
public interface WmPluginJsonDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(WmPluginJsonInfo wmPluginJsonInfo);

    @Query("SELECT * from WeCodePluginJsonInfo where wmIdOrWmPath = :idOrPath")
    WmPluginJsonInfo getPluginJsonInfo(String idOrPath);

}

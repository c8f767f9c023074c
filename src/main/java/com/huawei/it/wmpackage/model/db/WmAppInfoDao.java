/*
 * Room queries over table WeCodeAppInfo for WmAppDescInfo rows, where every read is filtered by
 * userId so one user's records are not returned for another.
 */
package com.huawei.it.wmpackage.model.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.it.wmcore.beans.WmAppDescInfo;

import java.util.List;

@Dao
public interface WmAppInfoDao {

    /**
     * 主键冲突时替换已有记录
     * @param descInfo WmAppDescInfo
     * @return long 非负，成功
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(WmAppDescInfo descInfo);

    /**
     * Returns a single match or, as Room does for an entity return with no matching row, null.
     */
    @Query("SELECT * from WeCodeAppInfo where appId = :appId AND userId = :userId")
    WmAppDescInfo getWmDetail(String appId, String userId);

    /**
     * Room expands the IN list to one placeholder per element, and the userId filter still applies
     * to each row.
     */
    @Query("SELECT * from WeCodeAppInfo where appId IN (:appIdList) AND userId = :userId")
    List<WmAppDescInfo> batchGetWmDetailList(List<String> appIdList, String userId);

    @Query("SELECT * from WeCodeAppInfo where userId = :userId")
    List<WmAppDescInfo> getAllWmList(String userId);
}

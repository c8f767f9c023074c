/*
 * Package-private Room access with a single insert for download record rows.
 */
package com.huawei.it.wmpackage.model.db;

import androidx.room.Dao;
import androidx.room.Insert;

import com.huawei.it.wmcore.beans.WmAppDownloadDbRecord;

@Dao
interface WmDownloadInfoDao {

    @Insert
    long insert(WmAppDownloadDbRecord downloadDbRecord);
}

/*
 * Stores and looks up cached folder info by app and resource info by folder, each scoped by tenant
 * id and account. The inherited BaseDao methods act on NewFolderInfoEntity.
 */
package com.huawei.partner360library.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity

/**
 * Cache of the folders of an app and the resources of a folder.
 */
@Dao
interface FolderDao : BaseDao<NewFolderInfoEntity> {
    /**
     * REPLACE overwrites a row that collides on a key, so storing an app's folders again refreshes
     * the cache instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewFolderInfoEntity(newFolderInfoEntity: NewFolderInfoEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewResourceInfoByFolderEntity(newResourceInfoByFolderEntity: NewResourceInfoByFolderEntity)

    @Query("SELECT * FROM NewFolderInfo WHERE tenantId = :tenantID And account = :account And appId = :appId")
    fun findNewFolderInfoEntity(tenantID: Int, account: String, appId: String): NewFolderInfoEntity

    @Query("SELECT * FROM NewResourceInfoByFolder WHERE tenantId = :tenantID And account = :account And folderId = :folderId")
    fun findNewResourceInfoByFolderEntity(tenantID: Int, account: String, folderId: String): NewResourceInfoByFolderEntity
}

/*
 * Declares a Room DAO over three tables that share one shape: an id column, a data column,
 * tenantId and account. Each entity has one insert that overwrites a clashing row and one lookup
 * that needs tenant, account and id all to match.
 */
package com.huawei.partner360library.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity

/**
 * Cache behind the top tabs: folders of an app, resources of a folder and of a person.
 */
@Dao
interface TopTabDao {
    /**
     * REPLACE means a row that clashes on a key or unique column is deleted and this one written,
     * so saving the same folder list again refreshes it rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewFolderInfoEntity(newFolderInfoEntity: NewFolderInfoEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewResourceInfoByFolderEntity(newResourceInfoByFolderEntity: NewResourceInfoByFolderEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResourceDetailByPersonEntity(resourceDetailByPersonEntity: ResourceDetailByPersonEntity)

    /**
     * Returns the single matching row, and only when tenant and account also match, so one user's
     * cached rows are not read under another user.
     */
    @Query("SELECT * FROM NewFolderInfo WHERE tenantId = :tenantId And account = :account And appId = :appId")
    fun findNewFolderInfoEntity(tenantId: Int, account: String, appId: String): NewFolderInfoEntity

    @Query("SELECT * FROM NewResourceInfoByFolder WHERE tenantId = :tenantId And account = :account And folderId = :folderId")
    fun findNewResourceInfoByFolderEntity(tenantId: Int, account: String, folderId: String): NewResourceInfoByFolderEntity

    @Query("SELECT * FROM ResourceDetailByPerson WHERE tenantId = :tenantId And account = :account And personId = :personId")
    fun findResourceDetailByPersonEntity(tenantId: Int, account: String, personId: String): ResourceDetailByPersonEntity
}

/*
 * Acts as the local store for second-level folders and their resource lists, backed by FolderDao.
 * Both inserts stamp the entity with the account and tenantId fields before saving. Both finds
 * pass that same pair along with the folderId, so reads and writes share one owner scope. The
 * fields are public vars, so a change applies to every call made after it.
 */
package com.huawei.partner360phone.mvvmApp.data.local

import androidx.annotation.WorkerThread
import com.huawei.partner360library.dao.FolderDao
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360phone.mvvmApp.data.dataSource.FolderDataSource

/**
 * 二级目录的本地数据存储
 */
class FolderLocalDataSource(
    private val folderDao: FolderDao,
    var account: String,
    var tenantId: Int
) : FolderDataSource {
    @WorkerThread
    override suspend fun insertNewFolderInfoEntity(newFolderInfoEntity: NewFolderInfoEntity) {
        newFolderInfoEntity.account = account
        newFolderInfoEntity.tenantId = tenantId
        folderDao.insertNewFolderInfoEntity(newFolderInfoEntity)
    }

    /**
     * Stamps the entity the same way as the folder insert above, so both kinds of data share the
     * same owner values.
     */
    @WorkerThread
    override suspend fun insertNewResourceInfoByFolderEntity(folderInfoEntity: NewResourceInfoByFolderEntity) {
        folderInfoEntity.account = account
        folderInfoEntity.tenantId = tenantId
        folderDao.insertNewResourceInfoByFolderEntity(folderInfoEntity)
    }

    override suspend fun findNewFolderInfo(folderId: String): NewFolderInfoEntity {
        return folderDao.findNewFolderInfoEntity(tenantId, account, folderId)
    }

    /**
     * Uses the same FolderDao query as EcologyResourceLocalDataSource, scoped by this instance's
     * account and tenant.
     */
    override suspend fun findNewResourceInfoByFolder(folderId: String): NewResourceInfoByFolderEntity {
        return folderDao.findNewResourceInfoByFolderEntity(tenantId, account, folderId)
    }
}

/*
 * Stores and reads folder resource lists through FolderDao for the account and tenant held in its
 * mutable fields. The insert writes those two values onto the entity before saving, so the insert
 * and the later find use the same owner values.
 */
package com.huawei.partner360phone.mvvmApp.data.local

import androidx.annotation.WorkerThread
import com.huawei.partner360library.dao.FolderDao
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360phone.mvvmApp.data.dataSource.EcologyResourceDataSource

/**
 * 生态资源的本地数据存储
 */
class EcologyResourceLocalDataSource(
    private val folderDao: FolderDao,
    var account: String,
    var tenantId: Int,
) : EcologyResourceDataSource {
    @WorkerThread
    override suspend fun insertNewResourceInfoByFolderEntity(resourceInfoByFolder: NewResourceInfoByFolderEntity) {
        // Overwrites any owner values the caller set, and changes the passed entity itself.
        resourceInfoByFolder.account = account
        resourceInfoByFolder.tenantId = tenantId
        folderDao.insertNewResourceInfoByFolderEntity(resourceInfoByFolder)
    }

    override suspend fun findNewResourceInfoByFolder(folderId: String): NewResourceInfoByFolderEntity {
        return folderDao.findNewResourceInfoByFolderEntity(tenantId, account, folderId)
    }
}

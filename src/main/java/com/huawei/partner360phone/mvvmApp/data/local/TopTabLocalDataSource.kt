/*
 * Provides the local store behind the top tabs for folders, folder resource lists and per-person
 * resource details, backed by TopTabDao. Account and tenant come from PhxShareUtil once at
 * construction. Each of the three entity kinds gets them stamped on insert, and each find passes
 * them along with its id, so the inserts and finds use one owner scope. An instance keeps the user
 * it was built with.
 */
package com.huawei.partner360phone.mvvmApp.data.local

import androidx.annotation.WorkerThread
import com.huawei.partner360library.dao.TopTabDao
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.mvvmApp.data.dataSource.TopTabDataSource

class TopTabLocalDataSource(
    private val topTabDao: TopTabDao,
) : TopTabDataSource {
    /**
     * Falls back to an empty string when no user info is stored.
     */
    private val account: String = PhxShareUtil.getUserInfo()?.userAccount ?: ""
    /**
     * Falls back to -1 when no user info is stored. It is read by its own getUserInfo call, apart
     * from the account.
     */
    private val tenantId: Int = PhxShareUtil.getUserInfo()?.defaultTenantId ?: -1

    @WorkerThread
    override suspend fun insertNewFolderInfoEntity(newFolderInfoEntity: NewFolderInfoEntity) {
        newFolderInfoEntity.account = account
        newFolderInfoEntity.tenantId = tenantId
        topTabDao.insertNewFolderInfoEntity(newFolderInfoEntity)
    }

    @WorkerThread
    override suspend fun insertNewResourceInfoByFolderEntity(folderInfoEntity: NewResourceInfoByFolderEntity) {
        folderInfoEntity.account = account
        folderInfoEntity.tenantId = tenantId
        topTabDao.insertNewResourceInfoByFolderEntity(folderInfoEntity)
    }

    /**
     * Stamps owner values like the folder inserts, so person details are scoped the same way.
     */
    override suspend fun insertResourceDetailByPersonEntity(resourceInfoByPerson: ResourceDetailByPersonEntity) {
        resourceInfoByPerson.account = account
        resourceInfoByPerson.tenantId = tenantId
        topTabDao.insertResourceDetailByPersonEntity(resourceInfoByPerson)
    }

    override suspend fun findNewFolderInfo(folderId: String): NewFolderInfoEntity {
        return topTabDao.findNewFolderInfoEntity(tenantId, account, folderId)
    }

    override suspend fun findNewResourceInfoByFolder(folderId: String): NewResourceInfoByFolderEntity {
        return topTabDao.findNewResourceInfoByFolderEntity(tenantId, account, folderId)
    }

    /**
     * This lookup is keyed by personId rather than a folder id, within the same tenant and
     * account.
     */
    override suspend fun findResourceDetailByPersonEntity(personId: String): ResourceDetailByPersonEntity {
        return topTabDao.findResourceDetailByPersonEntity(tenantId, account, personId)
    }
}

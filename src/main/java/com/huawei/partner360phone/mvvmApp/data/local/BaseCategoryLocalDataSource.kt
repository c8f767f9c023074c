/*
 * Works as a thin layer over BaseCategoryDao for categories, app details and app lists, and every
 * find is scoped by this object's tenantId and account. Unlike the sibling sources, the inserts
 * pass entities through unchanged without stamping account or tenant. Whatever owner values the
 * caller put on the entity are what get stored.
 */
package com.huawei.partner360phone.mvvmApp.data.local

import com.huawei.partner360library.dao.BaseCategoryDao
import com.huawei.partner360library.mvvmbean.NewAppInfoEntity
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360phone.mvvmApp.data.dataSource.BaseCategoryDataSource

class BaseCategoryLocalDataSource(
    private val baseCategoryDao: BaseCategoryDao,
    var account: String,
    var tenantId: Int
) : BaseCategoryDataSource {
    override suspend fun insertCategorysEntity(newCategoryInfoEntity: NewCategoryInfoEntity) {
        baseCategoryDao.insertCategorysEntity(newCategoryInfoEntity)
    }

    override suspend fun findCategorysEntity(): NewCategoryInfoEntity {
        return baseCategoryDao.findCategorysEntity(tenantId, account)
    }

    override suspend fun insertNewAppInfoEntity(newAppInfoEntity: NewAppInfoEntity) {
        baseCategoryDao.insertNewAppInfoEntity(newAppInfoEntity)
    }

    override suspend fun findNewAppInfoEntity(id: Int): NewAppInfoEntity {
        return baseCategoryDao.findNewAppInfoEntity(tenantId, account, id)
    }

    override suspend fun insertNewAppListInfoEntity(baseCategoryEntityItem: List<NewAppListInfoEntity>) {
        baseCategoryDao.insertNewAppListInfoEntity(baseCategoryEntityItem)
    }

    /**
     * Narrows the lookup to the apps whose ids are in appIdList, within the current tenant and
     * account.
     */
    override suspend fun findNewAppListInfoEntity(
        appIdList: List<String>,
    ): MutableList<NewAppListInfoEntity> {
        return baseCategoryDao.findNewAppListInfoEntity(tenantId, account, appIdList)
    }
}

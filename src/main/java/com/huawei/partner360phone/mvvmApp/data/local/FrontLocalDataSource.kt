/*
 * Caches the front page's banner, category, featured and recommend data in FrontDao, scoped to the
 * signed-in user. Account and tenant are read once from PhxShareUtil when the object is built.
 * They are then stamped on every inserted entity and passed to every find, so reads use the same
 * owner values as writes. If the stored user changes later, this instance keeps using the values
 * captured at construction.
 */
package com.huawei.partner360phone.mvvmApp.data.local

import com.huawei.partner360library.dao.FrontDao
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.mvvmApp.data.dataSource.FrontDataSource

class FrontLocalDataSource(private val frontDao: FrontDao) : FrontDataSource {
    /**
     * Falls back to an empty string when no user info is stored, so anything written then is filed
     * under an empty account.
     */
    private val userAccount: String = PhxShareUtil.getUserInfo()?.userAccount ?: ""
    /**
     * Falls back to -1 when no user info is stored. A second getUserInfo call reads this
     * separately from the account.
     */
    private val defaultTenantId = PhxShareUtil.getUserInfo()?.defaultTenantId ?: -1

    override suspend fun insertBannerDetailListEntity(newBannerInfoEntity: NewBannerInfoEntity) {
        newBannerInfoEntity.account = userAccount
        newBannerInfoEntity.tenantId = defaultTenantId
        frontDao.insertBannerDetailListEntity(newBannerInfoEntity)
    }

    override suspend fun findBannerDetailListEntity(): NewBannerInfoEntity {
        return frontDao.findBannerDetailListEntity(defaultTenantId, userAccount)
    }

    override suspend fun insertCategorysEntity(newCategoryInfoEntity: NewCategoryInfoEntity) {
        newCategoryInfoEntity.account = userAccount
        newCategoryInfoEntity.tenantId = defaultTenantId
        // Category data lands in the same FrontDao used by the other front-page caches, under the
        // same owner pair.
        frontDao.insertCategorysEntity(newCategoryInfoEntity)

    }

    override suspend fun findCategorysEntity(): NewCategoryInfoEntity {
        return frontDao.findCategorysEntity(defaultTenantId, userAccount)
    }

    override suspend fun insertFeaturedListInfoEntity(desktopTopEntityList: FeaturedListInfoEntity) {
        desktopTopEntityList.account = userAccount
        desktopTopEntityList.tenantId = defaultTenantId
        frontDao.insertFeaturedListInfoEntity(desktopTopEntityList)
    }

    /**
     * The categoryId picks one featured list, so each category is cached and read separately under
     * the same owner.
     */
    override suspend fun findFeaturedListInfoEntity(categoryId: Int): FeaturedListInfoEntity {
        return frontDao.findFeaturedListInfoEntity(defaultTenantId, userAccount, categoryId)
    }

    override suspend fun insertNewRecommendInfoEntity(recommendListEntity: NewRecommendInfoEntity) {
        recommendListEntity.account = userAccount
        recommendListEntity.tenantId = defaultTenantId
        frontDao.insertNewRecommendInfoEntity(recommendListEntity)
    }

    override suspend fun findNewRecommendInfoEntity(): NewRecommendInfoEntity {
        return frontDao.findNewRecommendInfoEntity(defaultTenantId, userAccount)
    }
}

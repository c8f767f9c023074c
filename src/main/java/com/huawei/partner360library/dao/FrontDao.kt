/*
 * Declares single-row reads and writes for the front page cache: banners, categories, featured
 * lists and the recommendation, each keyed by tenant id and account. Featured lists are further
 * split by list type. FrontDao_Impl implements these by binding each entity to an INSERT OR
 * REPLACE and by rebuilding the entity from the first matching row.
 */
package com.huawei.partner360library.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity

/**
 * Cache behind the front page: banners, categories, hot lists and the recommendation.
 */
@Dao
interface FrontDao {
    /**
     * Each insert here uses REPLACE, so a row that collides on a key is overwritten rather than
     * making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBannerDetailListEntity(newBannerInfoEntity: NewBannerInfoEntity)

    @Query("SELECT * FROM NewBannerInfo WHERE tenantId = :tenantId And account = :account")
    fun findBannerDetailListEntity(tenantId: Int, account: String): NewBannerInfoEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategorysEntity(newCategoryInfoEntity: NewCategoryInfoEntity)

    @Query("SELECT * FROM NewCategoryInfo WHERE tenantId = :tenantId And account = :account")
    fun findCategorysEntity(tenantId: Int, account: String): NewCategoryInfoEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFeaturedListInfoEntity(featuredListInfoEntity: FeaturedListInfoEntity)

    /**
     * listType is part of the filter, so each list type is looked up on its own for the same
     * tenant and account.
     */
    @Query("SELECT * FROM FeaturedListInfo WHERE tenantId = :tenantId And account = :account And listType = :listType")
    fun findFeaturedListInfoEntity(tenantId: Int, account: String, listType: Int): FeaturedListInfoEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewRecommendInfoEntity(newRecommendInfoEntity: NewRecommendInfoEntity)

    @Query("SELECT * FROM NewRecommendInfo WHERE tenantId = :tenantId And account = :account")
    fun findNewRecommendInfoEntity(tenantId: Int, account: String): NewRecommendInfoEntity
}

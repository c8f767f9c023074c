/*
 * Wraps a FrontLocalDataSource, built on FrontDao, that caches banner, category, featured-list and
 * recommendation entities, together with a RemoteDataSource for network calls. Each suspend
 * function forwards straight to the local source and returns its result. submit sends requests
 * only on the asynchronous path. Callers reach it through one shared instance from getInstance.
 */
package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360library.dao.AppDataBase
import com.huawei.partner360library.dao.FrontDao
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity
import com.huawei.partner360phone.mvvmApp.data.local.FrontLocalDataSource
import com.huawei.partner360phone.mvvmApp.data.remote.RemoteDataSource

class FrontRepository(frontDao: FrontDao) {

    private val localDataSource = FrontLocalDataSource(frontDao)
    private val remoteDataSource: RemoteDataSource

    init {
        remoteDataSource = RemoteDataSource()
    }

    suspend fun insertBannerDetailListEntity(bannerDetailListEntity: NewBannerInfoEntity) {
        localDataSource.insertBannerDetailListEntity(bannerDetailListEntity)
    }

    suspend fun findBannerDetailListEntity(): NewBannerInfoEntity? {
        return localDataSource.findBannerDetailListEntity()
    }

    suspend fun findCategorysEntity(): NewCategoryInfoEntity? {
        return localDataSource.findCategorysEntity()
    }

    suspend fun insertCategorysEntity(categorys: NewCategoryInfoEntity) {
        localDataSource.insertCategorysEntity(categorys)
    }

    suspend fun findFeaturedListListEntity(type: Int): FeaturedListInfoEntity? {
        return localDataSource.findFeaturedListInfoEntity(type)
    }

    suspend fun insertFeaturedListListEntity(featuredListInfoEntity: FeaturedListInfoEntity) {
        localDataSource.insertFeaturedListInfoEntity(featuredListInfoEntity)
    }

    suspend fun findNewRecommendInfoEntity(): NewRecommendInfoEntity? {
        return localDataSource.findNewRecommendInfoEntity()
    }

    suspend fun insertNewRecommendInfoEntity(entityList: NewRecommendInfoEntity) {
        localDataSource.insertNewRecommendInfoEntity(entityList)
    }

    /**
     * Forwards to the asynchronous RemoteDataSource.submit, so both callbacks run on the UI
     * thread. The exception is the immediate failure reported on the calling thread when there is
     * no connectivity.
     */
    fun <T> submit(
        submit: Submit<T>?,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        remoteDataSource.submit(submit, onSuccess, onFailure)
    }

    companion object {
        private var instance: FrontRepository? = null

        @Synchronized
        fun getInstance(): FrontRepository {
            if (instance == null) {
                instance = FrontRepository(AppDataBase.getDBInstance().frontDao)
            }
            return instance!!
        }
    }
}

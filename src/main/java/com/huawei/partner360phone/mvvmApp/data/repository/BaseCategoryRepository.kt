/*
 * Combines a BaseCategoryLocalDataSource, scoped to the signed-in user's account and default
 * tenant, with a RemoteDataSource. Cached app, category and app-list entities are read and written
 * through suspend functions that forward to the local source. Network calls go through submit,
 * which uses only the asynchronous path. The class is open so subclasses reuse these members, and
 * each subclass keeps its own separate singleton.
 */
package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360library.dao.AppDataBase
import com.huawei.partner360library.dao.BaseCategoryDao
import com.huawei.partner360library.mvvmbean.NewAppInfoEntity
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.mvvmApp.data.local.BaseCategoryLocalDataSource
import com.huawei.partner360phone.mvvmApp.data.remote.RemoteDataSource

open class BaseCategoryRepository(baseCategoryDao: BaseCategoryDao) {
    private val localDataSource: BaseCategoryLocalDataSource
    private val remoteDataSource: RemoteDataSource

    /**
     * Both values are read once when the repository is built and then never change. Missing user
     * info gives an empty account and tenant -1.
     */
    val userAccount = PhxShareUtil.getUserInfo()?.userAccount ?: ""
    val defaultTenantId = PhxShareUtil.getUserInfo()?.defaultTenantId ?: -1
    /**
     * The init block reads userAccount and defaultTenantId, so it must stay below their
     * declarations to see them already set.
     */
    init {
        localDataSource = BaseCategoryLocalDataSource(baseCategoryDao,userAccount,defaultTenantId)
        remoteDataSource = RemoteDataSource()
    }

    suspend fun findNewAppInfoEntity(type: Int): NewAppInfoEntity? {
        return localDataSource.findNewAppInfoEntity(type)
    }

    suspend fun insertNewAppInfoEntity(newAppInfoEntity: NewAppInfoEntity) {
        localDataSource.insertNewAppInfoEntity(newAppInfoEntity)
    }

    suspend fun findCategorysEntity(): NewCategoryInfoEntity? {
        return localDataSource.findCategorysEntity()
    }

    suspend fun insertCategorysEntity(categorys: NewCategoryInfoEntity) {
        localDataSource.insertCategorysEntity(categorys)
    }

    suspend fun findNewAppListInfoEntity(name: MutableList<String>): MutableList<NewAppListInfoEntity> {
        return localDataSource.findNewAppListInfoEntity(name)
    }

    suspend fun insertNewAppListInfoEntity(entityList: MutableList<NewAppListInfoEntity>) {
        localDataSource.insertNewAppListInfoEntity(entityList)
    }

    fun <T> submit(
        submit: Submit<T>?,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        remoteDataSource.submit(submit, onSuccess, onFailure)
    }
    companion object {
        private var instance: BaseCategoryRepository? = null

        /**
         * Builds the instance from the database's baseCategoryDao on the first call, and later
         * calls return that same object.
         */
        fun getInstance(): BaseCategoryRepository {
            if (instance == null) {
                instance = BaseCategoryRepository(AppDataBase.getDBInstance().baseCategoryDao)
            }
            return instance!!
        }
    }
}

/*
 * Wraps a search history local data source built from the given DAO and exposes suspend read and
 * insert calls that delegate to it. The companion's instance property builds the repository from
 * the app database's search history DAO.
 */
package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.partner360library.dao.AppDataBase
import com.huawei.partner360library.dao.SearchHistoryDao
import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity
import com.huawei.partner360phone.mvvmApp.data.local.SearchHistoryLocalDataSource

class SearchHistoryRepository(searchHistoryDao: SearchHistoryDao) {

    private val localDataSource: SearchHistoryLocalDataSource =
        SearchHistoryLocalDataSource(searchHistoryDao)

    companion object {
        private var INSTANCE: SearchHistoryRepository? = null

        val instance: SearchHistoryRepository
            get() {
                INSTANCE = SearchHistoryRepository(AppDataBase.getDBInstance().searchHistoryDao)
                return INSTANCE!!
            }
    }

    /**
     * Suspends while the local data source loads the stored search history, and returns its result
     * unchanged.
     */
    suspend fun findSearchHistoryEntity() = localDataSource.findSearchHistoryEntity()

    /**
     * Must be called from a coroutine, because the write goes through the suspend local data
     * source.
     */
    suspend fun insertSearchHistoryEntity(log: SearchHistoryInfoEntity) {
        localDataSource.insertSearchHistoryEntity(log)
    }

}

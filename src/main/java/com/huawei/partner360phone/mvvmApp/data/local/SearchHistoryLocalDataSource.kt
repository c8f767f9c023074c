/*
 * Saves and reads search history per user through SearchHistoryDao, keyed only by account. The
 * account is read once at construction and written onto each inserted entity, and the tenant plays
 * no part in which record is read.
 */
package com.huawei.partner360phone.mvvmApp.data.local

import com.huawei.partner360library.dao.SearchHistoryDao
import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.mvvmApp.data.dataSource.SearchHistoryDataSource

class SearchHistoryLocalDataSource(
    private val searchHistoryDao: SearchHistoryDao,
) : SearchHistoryDataSource {
    /**
     * Falls back to an empty string when no user info is stored.
     */
    private val userAccount: String = PhxShareUtil.getUserInfo()?.userAccount ?: ""
    override suspend fun insertSearchHistoryEntity(searchHistoryInfo: SearchHistoryInfoEntity) {
        searchHistoryInfo.account = userAccount
        searchHistoryDao.insertSearchHistoryEntity(searchHistoryInfo)
    }

    override suspend fun findSearchHistoryEntity(): SearchHistoryInfoEntity {
        return searchHistoryDao.findSearchHistoryEntity(userAccount)
    }
}

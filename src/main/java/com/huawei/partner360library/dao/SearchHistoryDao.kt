/*
 * Saves and reads the search history row of one account, looked up by account alone with no tenant
 * id; SearchHistoryDao_Impl implements it.
 */
package com.huawei.partner360library.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity

/**
 * Search history of an account, one row per account.
 */
@Dao
interface SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchHistoryEntity(searchHistoryInfoEntity: SearchHistoryInfoEntity)

    @Query("SELECT * FROM SearchHistoryInfo WHERE account = :account")
    fun findSearchHistoryEntity(account: String): SearchHistoryInfoEntity
}

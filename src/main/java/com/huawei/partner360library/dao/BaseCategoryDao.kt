/*
 * Reads and writes cached category data, the app info of a category and app list rows, each scoped
 * by tenant id and account. Room builds the SQL from each method's annotation. The inherited
 * BaseDao methods act on the NewAppInfo entity.
 */
package com.huawei.partner360library.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.huawei.partner360library.mvvmbean.NewAppInfoEntity
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity

/**
 * Cache of categories, the apps of a category and the folder trees of apps.
 */
@Dao
interface BaseCategoryDao : BaseDao<NewAppInfoEntity> {
    /**
     * With REPLACE, a row that collides on a key or unique constraint is overwritten instead of
     * failing the insert, so storing the same data again refreshes the cached row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategorysEntity(categorysEntity: NewCategoryInfoEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewAppInfoEntity(newAppInfoEntity: NewAppInfoEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewAppListInfoEntity(newAppListEntityList: List<NewAppListInfoEntity>)

    @Query("SELECT * FROM NewAppInfo WHERE tenantId = :tenantId And account = :account And category = :category")
    fun findNewAppInfoEntity(tenantId: Int, account: String, category: Int): NewAppInfoEntity

    /**
     * Room expands :appIdList into one placeholder per element, so the rows of several apps come
     * back from one query.
     */
    @Query("SELECT * FROM NewAppListInfo WHERE tenantId = :tenantId And account = :account And appId IN (:appIdList)")
    fun findNewAppListInfoEntity(tenantId: Int, account: String, appIdList: List<String>): MutableList<NewAppListInfoEntity>

    @Query("SELECT * FROM NewCategoryInfo WHERE tenantId = :tenantId And account = :account")
    fun findCategorysEntity(tenantId: Int, account: String): NewCategoryInfoEntity
}

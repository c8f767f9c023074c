package com.huawei.partner360library.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * Insert, replace, update and delete of one entity type; the DAOs of the cache tables extend it.
 */
@JvmSuppressWildcards
interface BaseDao<T> {
    @Insert
    fun insertAll(list: List<T>): LongArray

    @Insert
    fun insert(item: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplaceAll(list: List<T>): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(item: T): Long

    @Delete
    fun delete(item: T): Int

    @Delete
    fun deleteAll(list: List<T>): Int

    @Update
    fun update(item: T): Int

    @Update
    fun updateAll(list: List<T>): Int
}

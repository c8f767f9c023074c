package com.huawei.partner360library.dao

import androidx.room.Dao

/**
 * DAO the database offers as partnerDao; nothing queries through it.
 */
@Dao
interface AppDao

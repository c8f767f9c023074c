package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

/**
 * Cached first page of the apps of one category.
 */
@Entity(primaryKeys = ["tenantId", "account", "category"], tableName = "NewAppInfo")
data class NewAppInfoEntity(
    var category: Int = 0,
    var data: AppTabDetail? = null
) : BaseEntity()

package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

/**
 * Cached category list of one tenant and account.
 */
@Entity(primaryKeys = ["tenantId", "account"], tableName = "NewCategoryInfo")
data class NewCategoryInfoEntity(
    var data: List<CategoryDetail>? = emptyList()
) : BaseEntity()

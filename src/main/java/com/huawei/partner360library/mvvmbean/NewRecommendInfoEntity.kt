package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

/**
 * Cached recommendation of one tenant and account.
 */
@Entity(primaryKeys = ["tenantId", "account"], tableName = "NewRecommendInfo")
data class NewRecommendInfoEntity(
    var data: RecommendAttribute? = null
) : BaseEntity()

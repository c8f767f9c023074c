package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

/**
 * Cached hot list of one list type.
 */
@Entity(primaryKeys = ["listType", "tenantId", "account"], tableName = "FeaturedListInfo")
data class FeaturedListInfoEntity(
    var listType: Int = 0,
    var data: List<FeaturedListDetailInfo>? = emptyList()
) : BaseEntity()

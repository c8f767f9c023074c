package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

/**
 * Cached banners of one tenant and account.
 */
@Entity(primaryKeys = ["tenantId", "account"], tableName = "NewBannerInfo")
data class NewBannerInfoEntity(
    var data: List<BannerDetail>? = emptyList()
) : BaseEntity()

package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

/**
 * Cached folder tree of one app.
 */
@Entity(primaryKeys = ["tenantId", "account", "appId"], tableName = "NewAppListInfo")
data class NewAppListInfoEntity(
    var tenantId: Int = 0,
    var account: String = "",
    var appId: String = "",
    var folder: List<NewFolderListInfo>? = emptyList()
)

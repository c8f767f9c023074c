package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

/**
 * Cached folder list of one app.
 */
@Entity(primaryKeys = ["tenantId", "account", "appId"], tableName = "NewFolderInfo")
data class NewFolderInfoEntity(
    var appId: String = "",
    var data: List<FolderDetail>? = emptyList()
) : BaseEntity()

/*
 * Room table row holding one folder's resource detail list.
 */
package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

/**
 * Rows are unique per tenantId, account and folderId together.
 */
@Entity(primaryKeys = ["tenantId", "account", "folderId"], tableName = "NewResourceInfoByFolder")
data class NewResourceInfoByFolderEntity(
    var folderId: String = "",
    var data: List<ResourceDetailByFolder>? = emptyList()
) : BaseEntity()

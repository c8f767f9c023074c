package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

/**
 * Cached resources of one person (app).
 */
@Entity(primaryKeys = ["tenantId", "account", "personId"], tableName = "ResourceDetailByPerson")
data class ResourceDetailByPersonEntity(
    var personId: String = "",
    var data: List<ResourceDetailByPerson>? = emptyList()
) : BaseEntity()

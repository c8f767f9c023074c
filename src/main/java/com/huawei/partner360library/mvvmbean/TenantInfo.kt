/*
 * Serializable tenant record; every property has a default, so it can be built with no arguments.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class TenantInfo(
    var bigLogoUrl: String? = null,
    var bigLogoUrlEn: String? = null,
    val favico: String? = null,
    var id: Int = -1,
    var logoUrl: String? = null,
    val logoUrlEn: String? = null,
    var name: String? = null,
    var nameEn: String? = null,
    val roleId: String? = null
) : Serializable

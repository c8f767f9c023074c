package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * One resource of a hot list.
 */
data class FeaturedListDetailInfo(
    val resourceId: String = "",
    val resourceType: String? = null,
    val resourceContent: String? = null,
    val resourcePath: String? = null,
    val nameCn: String? = null,
    val nameEn: String? = null,
    val thumbnailCn: String? = null,
    val langNameJson: String? = null,
    val langLogoJson: String? = null
) : Serializable

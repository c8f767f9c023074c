package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * One attribute of a resource: tab name, template and the linked resource ids.
 */
data class VideoResourceAttrInfo(
    val tabName: String? = null,
    val templateType: String? = null,
    val langId: String? = null,
    val resourceIds: List<String>? = null,
    val text: String? = null
) : Serializable

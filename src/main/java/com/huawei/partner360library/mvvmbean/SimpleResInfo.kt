package com.huawei.partner360library.mvvmbean

/**
 * A resource linked from an attribute tab of another resource.
 */
data class SimpleResInfo(
    var parentResourceId: String? = null,
    var resourceId: String? = null,
    var name: String? = null,
    var keyword: String? = null,
    var productImageUrl: String? = null,
    var fileOrWebUrl: String? = null,
    var fileType: String? = null,
    var type: Int = 0,
    var riskReviewState: Int? = null
)

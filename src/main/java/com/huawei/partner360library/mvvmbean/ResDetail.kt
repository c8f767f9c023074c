/*
 * Bundles one video resource detail, a detail list and an attribute list, all nullable and null by
 * default.
 */
package com.huawei.partner360library.mvvmbean

data class ResDetail(
    var resDetail: VideoResourceDetail? = null,
    var resDetailList: List<VideoResourceDetail>? = null,
    var resAttrDetail: List<VideoResourceAttrInfo>? = null
)

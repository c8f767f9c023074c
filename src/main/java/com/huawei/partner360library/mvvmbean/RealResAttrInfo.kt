package com.huawei.partner360library.mvvmbean

/**
 * One attribute tab of a resource (template product, solution or brochure) with the resources it lists.
 */
data class RealResAttrInfo(
    val templateType: String? = null,
    val tabName: String? = null,
    var parentResourceId: String? = null,
    val productResInfoList: MutableList<SimpleResInfo> = mutableListOf()
)

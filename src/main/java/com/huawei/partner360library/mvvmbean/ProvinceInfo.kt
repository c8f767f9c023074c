/*
 * Element of the ProvincesInfoBean list: an integer id and two non-null name strings.
 */
package com.huawei.partner360library.mvvmbean

data class ProvinceInfo(
    val id: Int,
    val provinceNameCn: String,
    val provinceNameEn: String,
)

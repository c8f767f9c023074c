/*
 * Serializable sub-catalog entry; isSelected is its only var, so selection changes in place.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class SubCatalogs(
    val id: String,
    val nameCn: String,
    val nameEn: String,
    val orderValue: Int,
    val showStore: Boolean,
    var isSelected: Boolean
) : Serializable

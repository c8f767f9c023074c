/*
 * Describes one catalog with Chinese and English names, an order value and nested sub-catalogs;
 * only isSelected is mutable, so selection can change in place.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class CatalogsInfoBean(
    val id: String,
    val nameCn: String,
    val nameEn: String,
    val orderValue: Int,
    val showStore: Boolean,
    val subCatalogs: List<SubCatalogs>,
    var isSelected: Boolean
): Serializable

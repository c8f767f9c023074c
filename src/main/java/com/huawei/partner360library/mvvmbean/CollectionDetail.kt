package com.huawei.partner360library.mvvmbean

/**
 * One favorite; selectState is the local check mark of the edit mode.
 */
data class CollectionDetail(
    val favoritesId: String? = null,
    val resourceId: String? = null,
    val resourceType: String? = null,
    val resourceContent: String? = null,
    val resourcePath: String? = null,
    val nameCn: String? = null,
    val nameEn: String? = null,
    val thumbnailCn: String? = null,
    val keywordCn: List<String>? = null,
    val keywordEn: List<String>? = null,
    val langNameJson: String? = null,
    val langLogoJson: String? = null,
    val langKeywordJson: String? = null,
    var selectState: Boolean = false
)

package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * A resource as listed under a Person.
 */
data class ResourceDetailByPerson(
    val name: String? = null,
    val nameen: String? = null,
    val icon: String? = null,
    val path: String? = null,
    val content: String? = null,
    val type: Int = 0,
    val uuId: String? = null,
    val keyword: List<String>? = null,
    val keywordEn: List<String>? = null,
    val descriptionCn: String? = null,
    val descriptionEn: String? = null,
    val langNameJson: String? = null,
    val langDescriptionJson: String? = null,
    val langKeywordJson: String? = null,
    val langLogoJson: String? = null
) : Serializable

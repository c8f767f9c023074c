package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * One language version of a resource.
 */
data class VideoResourceDetail(
    val uuId: String? = null,
    val langId: String? = null,
    val langNameCN: String? = null,
    val langNameEN: String? = null,
    val name: String? = null,
    val nameen: String? = null,
    val icon: String? = null,
    val path: String? = null,
    val content: String? = null,
    val type: Int = 0,
    val suffix: String? = null,
    val riskReviewState: Int? = null,
    val keyword: List<String>? = null,
    val keywordEn: List<String>? = null,
    val langNameJson: String? = null,
    val langKeywordJson: String? = null,
    val langLogoJson: String? = null
) : Serializable

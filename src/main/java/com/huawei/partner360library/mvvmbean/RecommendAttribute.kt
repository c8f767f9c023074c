package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * One page of recommended resources.
 */
data class RecommendAttribute(
    val list: MutableList<RecommendDetail>? = null,
    val hasNextPage: Boolean = false
) : Serializable

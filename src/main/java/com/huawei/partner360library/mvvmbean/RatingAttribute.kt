package com.huawei.partner360library.mvvmbean

/**
 * One page of ratings.
 */
data class RatingAttribute(
    val list: MutableList<RatingDetail>? = null,
    val hasNextPage: Boolean = false
)

package com.huawei.partner360library.mvvmbean

/**
 * One page of favorites.
 */
data class CollectionAttribute(
    val list: MutableList<CollectionDetail>? = null,
    val hasNextPage: Boolean = false
)

package com.huawei.partner360library.mvvmbean

/**
 * One page of search results.
 */
data class SearchResult(
    val list: MutableList<ResourceDetailByPerson>? = null,
    val hasNextPage: Boolean = false,
    val total: Int = 0
)

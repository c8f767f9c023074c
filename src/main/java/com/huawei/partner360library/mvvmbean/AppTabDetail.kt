package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * One page of the apps of a category.
 */
data class AppTabDetail(
    val list: MutableList<AppTabContent>? = null,
    val hasNextPage: Boolean = false
) : Serializable

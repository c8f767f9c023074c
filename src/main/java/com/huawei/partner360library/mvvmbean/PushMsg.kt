/*
 * Holds four push message strings, each nullable and defaulting to null when absent.
 */
package com.huawei.partner360library.mvvmbean

data class PushMsg(
    val title: String? = null,
    val content: String? = null,
    val resource: String? = null,
    val pushTime: String? = null
)

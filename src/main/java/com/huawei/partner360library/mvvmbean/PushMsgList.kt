package com.huawei.partner360library.mvvmbean

/**
 * One page of in-app messages.
 */
data class PushMsgList(
    val list: MutableList<PushMsg>? = null,
    val hasNextPage: Boolean? = null,
    val size: Int = 0
)

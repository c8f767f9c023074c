/*
 * Serializable result that wraps one BaseInfo in data, alongside a code and msg and msgCn texts.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class BaseInfoResult(
    val code: Int,
    val data: BaseInfo,
    val msg: String,
    val msgCn: String
) : Serializable

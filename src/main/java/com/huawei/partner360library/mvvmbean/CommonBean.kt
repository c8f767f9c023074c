/*
 * Holds an integer code, a data string and two message strings, all non-null.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class CommonBean(
    val code: Int, val data: String, val msg: String, val msgCn: String
) : Serializable

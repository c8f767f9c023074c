/*
 * Pairs a numeric code and two message strings with a list of catalog entries.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class CatalogsInfo(
    val code: Int,
    val data: List<CatalogsInfoBean>,
    val msg: String,
    val msgCn: String
): Serializable

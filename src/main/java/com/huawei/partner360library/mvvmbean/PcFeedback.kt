package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * pc反馈提交数据
 */
data class PcFeedback(
    val content: String,
    val score: Float,
    val store: String,
    val subStore: String,
    val subTypeId: String,
    val typeId: String,
) : Serializable

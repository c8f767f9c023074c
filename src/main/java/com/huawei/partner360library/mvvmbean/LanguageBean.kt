package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * A content language: id (1 Chinese, 2 English, 6 Spanish) and its name in Chinese and English.
 */
data class LanguageBean(
    val langId: Int,
    val langNameCn: String,
    val langNameEn: String
) : Serializable

package com.huawei.partner360library.mvvmbean

/**
 * Body of the equipment author query.
 */
data class AuthorRequestBody(
    val authorType: Int,
    val languageCode: String,
    val url: String
)

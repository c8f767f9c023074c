package com.huawei.partner360library.mvvmbean

/**
 * One language version of a web resource.
 */
data class LangInfo(
    val langId: String? = null,
    val referLangName: String? = null,
    val url: String? = null
)

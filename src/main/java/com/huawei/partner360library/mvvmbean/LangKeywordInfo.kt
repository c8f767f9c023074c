package com.huawei.partner360library.mvvmbean

/**
 * Keywords of one language (id 1 Chinese, 2 English, 6 Spanish).
 */
data class LangKeywordInfo(val id: String?, val value: List<String>?)

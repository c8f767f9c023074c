package com.huawei.partner360library.mvvmbean

/**
 * A text in one language: language id, language name and the text.
 */
data class LanguageInfo(val id: String?, val lang: String?, val value: String?)

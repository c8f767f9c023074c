package com.huawei.partner360library.mvvmbean

/**
 * Logo of one language.
 */
data class LangLogoInfo(val langId: String?, val langLogoUrl: String?)

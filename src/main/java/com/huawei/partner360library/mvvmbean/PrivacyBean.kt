package com.huawei.partner360library.mvvmbean

/**
 * 隐私协议和cookies Url
 */
data class PrivacyBean (
    var cookieUrl: String? = null,
    val cookieUrlEn: String? = null,
    val createDate: String? = null,
    val id: Int = 0,
    var isCurVersion: String? = null,
    val privacyUrl: String? = null,
    val privacyUrlEn: String? = null,
    val privacyVersion: String? = null,
    val sysVersion: String? = null
)

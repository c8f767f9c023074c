/*
 * Describes one app tab entry with paired Chinese and English names, logos and descriptions; every
 * field defaults to null, and Serializable lets the whole record go through Java serialization.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class AppTabContent(
    var appId: String? = null,
    var nameCn: String? = null,
    var nameEn: String? = null,
    val logoUrl: String? = null,
    val logoEnUrl: String? = null,
    val descCn: String? = null,
    val descEn: String? = null,
    val previewUrl: String? = null,
    val userAccount: String? = null,
    val tenantId: List<String>? = null,
    val tag: Int? = null,
    var langNameJson: String? = null
): Serializable

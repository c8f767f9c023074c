/*
 * Carries one banner: a required id plus nullable resource type, image URL and associated-content
 * fields, including Cn and En names.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class BannerDetail(
    val id: String,
    val resourceType: String?,
    val imageUrl: String?,
    val assContentId: String?,
    val assContentPath: String?,
    val assContent: String?,
    val assContentNameCn: String?,
    val assContentNameEn: String?
) : Serializable

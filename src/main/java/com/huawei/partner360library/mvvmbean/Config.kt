/*
 * Groups twelve configuration values into one Serializable record, so a whole entry can travel as
 * one object.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * Only order is an Int; every other field is a non-null String, with no parsing done here.
 */
data class Config(
    val businessZoneId: String,
    val checkApi: String,
    val createBy: String,
    val id: String,
    val linkUrl: String,
    val logoSrc: String,
    val nameJson: String,
    val noticeJson: String,
    val order: Int,
    val subBusinessZoneId: String,
    val type: String,
    val url: String
) : Serializable

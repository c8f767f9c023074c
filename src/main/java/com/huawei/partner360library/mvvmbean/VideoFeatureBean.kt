/*
 * Pairs a feature type code with its message text and optional language details.
 */
package com.huawei.partner360library.mvvmbean

data class VideoFeatureBean(
    var featureType: Int,
    var featureMessages: String,
    var languageBean:LanguageBean? = null
)

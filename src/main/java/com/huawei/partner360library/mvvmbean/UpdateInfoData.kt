package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * The latest app version; isForcibleUpgrade "1" means the update may not be put off.
 */
data class UpdateInfoData(
    val updateVersionCode: String = "0",
    val updateVersionName: String? = null,
    val updateContent: String? = null,
    val downloadUrl: String? = null,
    val isForcibleUpgrade: String? = null
) : Serializable

package com.huawei.partner360library.mvvmbean

/**
 * Body of the mtoken sign-in and logout: the mtoken with the device it was issued to.
 */
data class MtokenAuthParams(
    val mtoken: String?,
    val deviceId: String?,
    val ip: String?,
    val appVersion: String?
)

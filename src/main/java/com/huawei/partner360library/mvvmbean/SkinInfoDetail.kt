package com.huawei.partner360library.mvvmbean

/**
 * description: 换肤信息
 */
data class SkinInfoDetail(val appId: Int, val skinId: String)

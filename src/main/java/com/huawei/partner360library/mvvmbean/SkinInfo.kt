package com.huawei.partner360library.mvvmbean

/**
 * Response of the skin query.
 */
data class SkinInfo(val data: List<SkinInfoDetail>?) : BaseBean()

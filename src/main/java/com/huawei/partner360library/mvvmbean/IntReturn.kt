package com.huawei.partner360library.mvvmbean

/**
 * Response carrying one number.
 */
data class IntReturn(val data: Int?) : BaseBean()

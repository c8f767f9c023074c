package com.huawei.partner360library.mvvmbean

/**
 * Response carrying one long number (milliseconds).
 */
data class LongReturn(val data: Long?) : BaseBean()

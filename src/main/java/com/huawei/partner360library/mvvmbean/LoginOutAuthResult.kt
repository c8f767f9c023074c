package com.huawei.partner360library.mvvmbean

/**
 * Response of the mtoken logout.
 */
data class LoginOutAuthResult(val data: String?) : BaseBean()

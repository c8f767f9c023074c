package com.huawei.partner360library.mvvmbean

/**
 * Response of the token refresh: the new token.
 */
data class RefreshToken(val data: String?) : BaseBean()

package com.huawei.partner360library.mvvmbean

/**
 * Response of the resource author query.
 */
data class AuthorInfo(val data: AuthorDetail?) : BaseBean()

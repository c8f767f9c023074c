package com.huawei.partner360library.mvvmbean

/**
 * Response of the employee check.
 */
data class IsHuaweiUserBean(val data: Boolean?) : BaseBean()

package com.huawei.partner360library.mvvmbean

/**
 * Response of the user-info query.
 */
data class UserBean(val data: UserInfo?) : BaseBean()

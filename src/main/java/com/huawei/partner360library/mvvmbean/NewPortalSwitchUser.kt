package com.huawei.partner360library.mvvmbean

/**
 * Response of the default tenant switch: the new default tenant id.
 */
data class NewPortalSwitchUser(val data: Int?) : BaseBean()

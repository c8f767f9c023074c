package com.huawei.partner360library.mvvmbean

/**
 * Response of the app page query of a category.
 */
data class NewAppInfo(val data: AppTabDetail?) : BaseBean()

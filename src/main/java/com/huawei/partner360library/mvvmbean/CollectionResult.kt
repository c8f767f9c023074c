package com.huawei.partner360library.mvvmbean

/**
 * Response of a favorites or rating change; data is "0" when it failed.
 */
data class CollectionResult(val data: String?) : BaseBean()

package com.huawei.partner360library.mvvmbean

/**
 * Response of the favorites state query.
 */
data class CollectionStateResult(val data: CollectionState?) : BaseBean()

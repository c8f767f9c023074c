package com.huawei.partner360library.mvvmbean

/**
 * Response of the rating state query.
 */
data class RatingStateResult(val data: RatingState?) : BaseBean()

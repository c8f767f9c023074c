package com.huawei.partner360library.mvvmbean

/**
 * Response of the rating page query.
 */
data class RatingInfoResult(val data: RatingAttribute?) : BaseBean()

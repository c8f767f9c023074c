package com.huawei.partner360library.mvvmbean

/**
 * Response of the recommendation query.
 */
data class NewRecommendInfo(val data: RecommendAttribute?) : BaseBean()

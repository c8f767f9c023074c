package com.huawei.partner360library.mvvmbean

/**
 * Response of the hot list query.
 */
data class FeaturedListInfo(val data: MutableList<FeaturedListDetailInfo>?) : BaseBean()

package com.huawei.partner360library.mvvmbean

/**
 * Response of the banner query.
 */
data class NewBannerInfo(val data: MutableList<BannerDetail>?) : BaseBean()

package com.huawei.partner360library.mvvmbean

/**
 * Response of the attribute query of a resource.
 */
data class VideoResourceAttribute(val data: MutableList<VideoResourceAttrInfo>?) : BaseBean()

package com.huawei.partner360library.mvvmbean

/**
 * Response of the resource detail query.
 */
data class VideoResourceInfo(val data: VideoResourceDetail?) : BaseBean()

package com.huawei.partner360library.mvvmbean

/**
 * Response of the resource queries by id: every language version of the resources.
 */
data class ResourceInfoList(val data: List<VideoResourceDetail>?) : BaseBean()

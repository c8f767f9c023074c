package com.huawei.partner360library.mvvmbean

import com.huawei.partner360library.bean.ResourceDetailInfo

/**
 * Response of the resource detail query, read by the old product and video screens.
 */
data class ResourceDetailResult(val data: ResourceDetailInfo?) : BaseBean()

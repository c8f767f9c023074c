package com.huawei.partner360library.mvvmbean

import com.huawei.partner360library.bean.ResourceAttributeInfo

/**
 * Response of the attribute query of a resource, read by the old product and video screens.
 */
data class ResourceAttributeResult(val data: MutableList<ResourceAttributeInfo>?) : BaseBean()

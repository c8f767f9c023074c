package com.huawei.partner360library.mvvmbean

/**
 * Response of the resource query of a folder.
 */
data class NewResourceInfoByFolder(val data: List<ResourceDetailByFolder>?) : BaseBean()

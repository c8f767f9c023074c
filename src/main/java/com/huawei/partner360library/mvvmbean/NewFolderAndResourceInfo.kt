package com.huawei.partner360library.mvvmbean

/**
 * Response of the folder and resource tree query of some apps.
 */
data class NewFolderAndResourceInfo(val data: List<NewAppListInfo>?) : BaseBean()

package com.huawei.partner360library.mvvmbean

/**
 * Response of the folder query of an app.
 */
data class NewFolderInfo(val data: List<FolderDetail>?) : BaseBean()

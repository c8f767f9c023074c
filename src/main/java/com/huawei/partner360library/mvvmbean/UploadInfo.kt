package com.huawei.partner360library.mvvmbean

/**
 * Response of the log upload.
 */
data class UploadInfo(val data: String?) : BaseBean()

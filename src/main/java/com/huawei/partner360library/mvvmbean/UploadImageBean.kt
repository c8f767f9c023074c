package com.huawei.partner360library.mvvmbean

/**
 * A feedback image (or the add button when isUploadButton) with its base64 content.
 */
data class UploadImageBean(
    val bitmapInfo: BitmapInfo?,
    val imgBase64: String,
    val isUploadButton: Boolean
)

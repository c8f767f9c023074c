/*
 * Wraps a nullable list of share-image records as a BaseBean subclass.
 */
package com.huawei.partner360library.mvvmbean

data class AppShareImageInfo(
    val data: List<AppShareImage>?,
) : BaseBean()

package com.huawei.partner360library.mvvmbean

/**
 * Response of the favorites page query.
 */
data class CollectionInfo(val data: CollectionAttribute?) : BaseBean()

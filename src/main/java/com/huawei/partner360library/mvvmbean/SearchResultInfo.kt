package com.huawei.partner360library.mvvmbean

/**
 * Response of the keyword search.
 */
data class SearchResultInfo(val data: SearchResult?) : BaseBean()

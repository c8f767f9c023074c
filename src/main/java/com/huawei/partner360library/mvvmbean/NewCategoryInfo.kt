package com.huawei.partner360library.mvvmbean

/**
 * Response of the category query.
 */
data class NewCategoryInfo(val data: MutableList<CategoryDetail>?) : BaseBean()

package com.huawei.partner360library.mvvmbean

/**
 * One star of a store score; isSelected when it is lit.
 */
data class Score(var isSelected: Boolean = false)

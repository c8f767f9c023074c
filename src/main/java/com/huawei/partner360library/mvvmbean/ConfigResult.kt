/*
 * Pairs a nullable list of Config with whatever BaseBean contributes.
 */
package com.huawei.partner360library.mvvmbean

/**
 * A null list and an empty list are distinct, so callers must check both.
 */
data class ConfigResult(val data: List<Config>?) : BaseBean()

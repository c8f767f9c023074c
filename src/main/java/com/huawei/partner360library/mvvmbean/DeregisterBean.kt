/*
 * Adds one nullable data string to what BaseBean already supplies.
 */
package com.huawei.partner360library.mvvmbean

data class DeregisterBean(val data: String?) : BaseBean()

/*
 * Data class extending BaseBean that carries a nullable string payload.
 */
package com.huawei.partner360library.mvvmbean

data class RemoteToken(val data: String?) : BaseBean()

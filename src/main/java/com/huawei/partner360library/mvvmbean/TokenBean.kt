/*
 * Holds nullable tenantId, uid and token values; not a BaseBean subclass.
 */
package com.huawei.partner360library.mvvmbean

data class TokenBean(
    val tenantId: String?,
    val uid: String?,
    val token: String?,
)

/*
 * Wraps a nullable list of TenantInfo in a BaseBean response.
 */
package com.huawei.partner360library.mvvmbean

data class Tenants(
    val data: List<TenantInfo>?
) : BaseBean()

/*
 * Open base with overridable tenantId, defaulting to 0, and account, defaulting to an empty
 * string.
 */
package com.huawei.partner360library.mvvmbean

open class BaseEntity {
    open var tenantId: Int = 0

    open var account: String = ""
}

package com.huawei.partner360library.constants

/**
 * Shared constants of the library.
 */
object Constants {
    /**
     * Names of the operator stores (tenants) that get the FTTO planning tool page.
     */
    val STORES_CN = listOf("中国移动", "中国电信", "中国联通")
}

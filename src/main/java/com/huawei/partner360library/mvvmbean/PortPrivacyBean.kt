/*
 * Response bean wrapping a nullable privacy bean under its data property.
 */
package com.huawei.partner360library.mvvmbean

data class PortPrivacyBean(
    val data: PrivacyBean?
) : BaseBean()

/*
 * Both fields default to null, so ErrorBean() builds an error with neither set.
 */
package com.huawei.partner360library.mvvmbean

data class ErrorBean(
    val errorMessage: String? = null, val errorCode: String? = null
)

/*
 * Wraps a single non-null code string; it extends no base type.
 */
package com.huawei.partner360library.mvvmbean

data class EmailValidityCodeRequestBody(val code: String)

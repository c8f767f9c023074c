/*
 * Holds one author's identity, contact and department details; every field is nullable, so callers
 * must handle any missing value.
 */
package com.huawei.partner360library.mvvmbean

data class CaseAuthorDetail(
    val userId: String?,
    val userAccount: String?,
    val displayNameCn:String?,
    val displayNameEn: String?,
    val email: String?,
    val deptCn: String?,
    val deptEn: String?,
    val telephone: String?,
    val code: String?,
    val company: String?,

    )

/*
 * Serializable user profile: ids, Cn and En display names and departments, email, telephone, a
 * code and company, none nullable.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class BaseInfo(
    val userId: String,
    val userAccount: String,
    val displayNameCn: String,
    val displayNameEn: String,
    val email: String,
    val deptCn: String,
    val deptEn: String,
    val telephone: String,
    val code: Int,
    val company: String
) : Serializable

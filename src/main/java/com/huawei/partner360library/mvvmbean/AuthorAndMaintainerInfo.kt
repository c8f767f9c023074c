package com.huawei.partner360library.mvvmbean

/**
 * One row of the author dialog: display name with account, and department.
 */
data class AuthorAndMaintainerInfo(
    val nameAndAccount: String?,
    val organization: String?
)

package com.huawei.partner360library.mvvmbean

/**
 * Response of the mtoken sign-in: the signed-in user with the session token.
 */
data class MtokenAuthResult(val userinfo: Userinfo?) : BaseBean() {
    /**
     * The signed-in user; token is the portal session token.
     */
    data class Userinfo(
        val token: String?,
        val uid: String?,
        val userAccount: String?
    )
}

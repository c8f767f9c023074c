package com.huawei.partner360library.mvvm.interf

import com.huawei.partner360library.mvvmbean.UserInfo

/**
 * Outcome of a sign-in: the user-info check either lets the user in or says what is missing.
 */
interface OnLoginCallback {
    fun onLoginSuccess(info: UserInfo?)

    fun onLoginFailed(errorCode: String?)

    /** The current privacy statement is not agreed yet. */
    fun onNoPrivacy(info: UserInfo?)

    /** The user belongs to no tenant the app serves. */
    fun onNoPermission(info: UserInfo?)

    /** The bound e-mail address has expired and must be checked again. */
    fun onEmailExpired(info: UserInfo?)

    /** errorCode 1: no e-mail bound; 2: not a company e-mail. */
    fun onEmailError(errorCode: Int, info: UserInfo?)
}

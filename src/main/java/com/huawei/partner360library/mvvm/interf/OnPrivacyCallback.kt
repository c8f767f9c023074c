package com.huawei.partner360library.mvvm.interf

/**
 * The user's answer in the privacy dialog.
 */
interface OnPrivacyCallback {
    fun onPrivacyAgree()

    fun onPrivacyRefuse()
}

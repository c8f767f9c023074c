package com.huawei.partner360library.mvvm.interf

/**
 * Told when the privacy statement in force is agreed (already, or just now).
 */
interface OnCheckVersionCallBack {
    fun onAgreePrivacy()
}

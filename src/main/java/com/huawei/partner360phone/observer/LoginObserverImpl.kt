package com.huawei.partner360phone.observer

import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.partner360library.util.CookieObservableImpl
import com.huawei.partner360library.util.Observer
import com.huawei.partner360phone.util.ActivityManager

/**
 * Hears the cookie watcher: when the session could not be renewed, the login screen opens and the
 * other screens close.
 */
class LoginObserverImpl : Observer {
    override fun response(eventName: String?) {
        if (CookieObservableImpl.MESSAGE_OPEN_LOGIN_ACTIVITY == eventName) {
            PxThreadUtils.runOnUiThread {
                ActivityManager.startLogin(finishOther = true)
            }
        }
    }
}

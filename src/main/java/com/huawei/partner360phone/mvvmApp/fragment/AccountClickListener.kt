/*
 * Click listener that opens the account screen, ignoring clicks that come sooner than interval
 * milliseconds after the previous one.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.view.View
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.util.ActivityManager

/**
 * @Description 点击监听
 */
class AccountClickListener(private val interval: Long) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val clickable = lastClickTime == 0L || currentTime - lastClickTime >= interval
        // This is updated even on ignored clicks, so steady tapping stays blocked.
        lastClickTime = currentTime
        if (clickable) {
            ActivityManager.startAccount(2)
        }
    }
}

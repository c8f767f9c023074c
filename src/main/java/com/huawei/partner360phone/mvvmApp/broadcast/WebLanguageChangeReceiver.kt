/*
 * Relays a broadcast's web language string to one listener. onReceive reads the
 * BROADCAST_WEB_LANGUAGE extra and forwards it only when the extra is present and a listener has
 * been set.
 */
package com.huawei.partner360phone.mvvmApp.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 接收网页语言变化的广播
 */
class WebLanguageChangeReceiver : BroadcastReceiver() {

    interface WebLanguageChangeListener {
        fun onWebLanguageChange(language: String)
    }

    /**
     * Holds a single listener, so setting a new one replaces the previous one.
     */
    private var webLanguageChangeListener: WebLanguageChangeListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val webLanguage = intent?.getStringExtra("BROADCAST_WEB_LANGUAGE")

        if (webLanguage != null) {
            webLanguageChangeListener?.onWebLanguageChange(webLanguage)
        }
    }

    fun setWebLanguageChangeListener(listener: WebLanguageChangeListener) {
        webLanguageChangeListener = listener
    }
}

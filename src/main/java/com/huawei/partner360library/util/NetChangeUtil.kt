/*
 * Tracks connectivity by registering a NetworkChangeReceiver on the app context and handling its
 * callback. registerNetworkChangeReceiver creates the receiver once, sets this object as its
 * listener and registers it for wifi and connectivity broadcasts under the app's broadcast
 * permission. unregisterNetworkChangeReceiver undoes both steps. networkChange keeps
 * mIsNetworkConnected in step with PxNetworkUtils.hasInternet and calls refreshApp only on a
 * change from disconnected to connected.
 */
package com.huawei.partner360library.util

import android.content.IntentFilter

import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.broadcast.NetworkChangeReceiver

object NetChangeUtil : NetworkChangeReceiver.NetworkChangeListener {

    /**
     * Starts true, so broadcasts while already online never trigger refreshApp.
     */
    private var mIsNetworkConnected: Boolean = true

    private var mNetworkChangeReceiver: NetworkChangeReceiver? = null

    private fun refreshApp() {
        // to do 刷新app
    }

    override fun networkChange() {
        val isConnected = PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())
        // Example: an offline broadcast sets the flag to false, then the next online broadcast
        // sees false plus connected, sets true and refreshes.
        if (!mIsNetworkConnected) {
            if (isConnected) {
                mIsNetworkConnected = true
                refreshApp()
            }
        }

        if (!isConnected) {
            mIsNetworkConnected = false
        }
    }

    /**
     * 注册网络从断开到连接的广播
     */
    fun registerNetworkChangeReceiver() {
        if (mNetworkChangeReceiver == null) {
            mNetworkChangeReceiver = NetworkChangeReceiver()
        }
        mNetworkChangeReceiver?.setNetworkChangeListener(this)
        val filter = IntentFilter()
        filter.addAction("android.net.wifi.STATE_CHANGE")
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        Partner360LibraryApplication.getAppContext()
            .registerReceiver(
                mNetworkChangeReceiver,
                filter,
                Partner360LibraryApplication.getNetworkBroadcastPermission(),
                null
            )
    }

    fun unregisterNetworkChangeReceiver() {
        // The null check makes repeated calls a no-op; the receiver is unregistered before its
        // listener is cleared.
        if (mNetworkChangeReceiver != null) {
            Partner360LibraryApplication.getAppContext().unregisterReceiver(mNetworkChangeReceiver)
            mNetworkChangeReceiver?.setNetworkChangeListener(null)
            mNetworkChangeReceiver = null
        }
    }
}

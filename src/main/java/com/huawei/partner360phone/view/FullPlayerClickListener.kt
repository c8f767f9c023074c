/*
 * Forwards a throttled tap to the listener's onFullPlayerClick. With no listener set, the tap only
 * refreshes the shared click timestamp.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.huawei.partner360library.util.lastClickTime

/**
 * 全屏操作
 */
internal class FullPlayerClickListener(private val interval: Long, private val playView: VideoPlayView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 间隔时间内的重复点击不响应
        val currentTimeMillis = System.currentTimeMillis()
        val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < interval)
        lastClickTime = currentTimeMillis
        if (!canClick) {
            return
        }
        playView.listener?.onFullPlayerClick()
    }

}

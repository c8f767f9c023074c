/*
 * On a throttled tap, calls r on each player with the negation of that player's own S() result. It
 * then passes the main player's resulting S() value to setMuteImage.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.huawei.partner360library.util.lastClickTime

/**
 * 静音操作监听
 */
internal class MuteClickListener(private val interval: Long, private val playView: VideoPlayView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 间隔时间内的重复点击不响应
        val currentTimeMillis = System.currentTimeMillis()
        val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < interval)
        lastClickTime = currentTimeMillis
        if (canClick) {
            // A null S() result counts as not true, so r then receives true.
            playView.mExoPlayer?.r(playView.mExoPlayer?.S() != true)
            playView.mDigitalExoPlayer?.r(playView.mDigitalExoPlayer?.S() != true)
            playView.setMuteImage(playView.mExoPlayer?.S() == true)
        }
    }

}

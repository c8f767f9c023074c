/*
 * Shows or hides the second player's overlay view on a throttled tap. The toggle button's icon
 * switches between its normal and selected drawables to match.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R

/**
 * 数字视频点击监听
 */
internal class DigitalClickListener(private val interval: Long, private val playView: VideoPlayView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 间隔时间内的重复点击不响应
        val currentTimeMillis = System.currentTimeMillis()
        // The shared timestamp is updated even when a tap is rejected, so a burst of taps spaced
        // closer than interval is ignored after the first.
        val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < interval)
        lastClickTime = currentTimeMillis
        if (canClick) {
            // Without a second player, the tap only refreshes the timestamp. Any visibility other
            // than VISIBLE counts as hidden and leads to showing.
            if (playView.mDigitalExoPlayer != null) {
                if (playView.mPlayerDigitalView.visibility == View.VISIBLE) {
                    playView.mPlayerDigital.setBackgroundResource(R.drawable.ic_video_digital)
                    if (playView.mPlayerDigitalView != null && playView.mPlayerDigitalView.visibility != View.GONE) playView.mPlayerDigitalView.visibility =
                        View.GONE
                } else {
                    playView.mPlayerDigital.setBackgroundResource(R.drawable.ic_video_digital_selected)
                    if (playView.mPlayerDigitalView != null && playView.mPlayerDigitalView.visibility != View.VISIBLE) playView.mPlayerDigitalView.visibility =
                        View.VISIBLE
                }
            }

        }
    }

}

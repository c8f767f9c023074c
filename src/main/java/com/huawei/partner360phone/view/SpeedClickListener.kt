/*
 * Handles throttled taps on the speed control by toggling the shared options panel for speedList.
 * The same panel also serves the quality and language listeners, which are told apart by the three
 * isShow flags.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.huawei.partner360library.util.lastClickTime

/**
 * 播放倍速点击监听
 */
internal class SpeedClickListener(private val interval: Long, private val playView: VideoPlayView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 间隔时间内的重复点击不响应
        val currentTimeMillis = System.currentTimeMillis()
        // Take interval 500 and a previous stamp of 1000. A tap at 1300 is rejected (300 < 500)
        // but still moves the stamp to 1300, so a tap at 1700 is rejected too. A stamp of 0 means
        // no earlier tap and always passes.
        val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < interval)
        lastClickTime = currentTimeMillis
        if (canClick) {
                // A second tap on speed while speeds are shown closes the panel. A tap while
                // quality or language is shown swaps the data in place and keeps the panel open.
                playView.isShowSpeed = when (playView.flChangeSpeedOrQuality.visibility) {
                    View.VISIBLE -> when (playView.isShowSpeed) {
                        true -> {
                            if (playView.flChangeSpeedOrQuality != null &&
                                playView.flChangeSpeedOrQuality.visibility != View.GONE
                            ) {
                                playView.flChangeSpeedOrQuality.visibility = View.GONE
                            }
                            false
                        }
                        else -> {
                            playView.videoSpeedAndQualityAdapter.setData(playView.speedList)
                            playView.isShowLanguage = false
                            playView.isShowQuality = false
                            true
                        }
                    }
                    else -> {
                        if (playView.flChangeSpeedOrQuality != null &&
                            playView.flChangeSpeedOrQuality.visibility != View.VISIBLE
                        ) {
                            playView.flChangeSpeedOrQuality.visibility = View.VISIBLE
                        }
                        playView.videoSpeedAndQualityAdapter.setData(playView.speedList)
                        playView.isShowLanguage = false
                        playView.isShowQuality = false
                        true
                    }
                }
            playView.videoSpeedAndQualityAdapter.setChoosePosition(playView.speedMessage)

        }
    }

}

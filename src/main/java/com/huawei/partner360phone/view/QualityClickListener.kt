/*
 * Opens, switches or closes the shared options panel for the quality list. isShowQuality records
 * whether that list is the one currently displayed.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.huawei.partner360library.util.lastClickTime

/**
 * 清晰度点击监听
 */
internal class QualityClickListener(private val interval: Long, private val playView: VideoPlayView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 间隔时间内的重复点击不响应
        val currentTimeMillis = System.currentTimeMillis()
        val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < interval)
        lastClickTime = currentTimeMillis
        if (canClick) {
            // If the panel is visible and already shows qualities, it is hidden and the flag
            // becomes false. If it shows another list, qualityList is loaded without hiding. If it
            // is hidden, it is made visible and loaded. The last two cases clear isShowLanguage
            // and isShowSpeed.
            playView.isShowQuality = when (playView.flChangeSpeedOrQuality.visibility) {
                View.VISIBLE -> when (playView.isShowQuality) {
                    true -> {
                        if (playView.flChangeSpeedOrQuality != null && playView.flChangeSpeedOrQuality.visibility != View.GONE) playView.flChangeSpeedOrQuality.visibility =
                            View.GONE
                        false
                    }
                    else -> {
                        playView.videoSpeedAndQualityAdapter.setData(playView.qualityList)
                        playView.isShowLanguage = false
                        playView.isShowSpeed = false
                        true
                    }
                }
                else -> {
                    if (playView.flChangeSpeedOrQuality != null && playView.flChangeSpeedOrQuality.visibility != View.VISIBLE) playView.flChangeSpeedOrQuality.visibility =
                        View.VISIBLE
                    playView.videoSpeedAndQualityAdapter.setData(playView.qualityList)
                    playView.isShowLanguage = false
                    playView.isShowSpeed = false
                    true
                }
            }
            // Called even after hiding, so the chosen row matches qualityMessage the next time the
            // panel opens.
            playView.videoSpeedAndQualityAdapter.setChoosePosition(playView.qualityMessage)
        }

    }

}

/*
 * Opens, switches or closes the shared options panel for the language list. isShowLanguage records
 * whether that list is the one displayed, and isShowSpeed and isShowQuality are cleared whenever
 * languages are loaded.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.huawei.partner360library.util.lastClickTime

/**
 * 语言切换点击监听
 */
internal class LanguageClickListener(private val interval: Long, private val playView: VideoPlayView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 间隔时间内的重复点击不响应
        val currentTimeMillis = System.currentTimeMillis()
        val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < interval)
        lastClickTime = currentTimeMillis
        if (canClick) {
            // There are three cases. If the panel is visible and already shows languages, it is
            // hidden and the flag becomes false. If it is visible with another list, languageList
            // replaces the data in place. If it is hidden or invisible, it is made visible with
            // languageList.
            playView.isShowLanguage = when (playView.flChangeSpeedOrQuality.visibility) {
                View.VISIBLE -> when (playView.isShowLanguage) {
                    true -> {
                        if (playView.flChangeSpeedOrQuality != null && playView.flChangeSpeedOrQuality.visibility != View.GONE) playView.flChangeSpeedOrQuality.visibility =
                            View.GONE
                        false
                    }
                    else -> {
                        playView.videoSpeedAndQualityAdapter.setData(playView.languageList)
                        playView.isShowSpeed = false
                        playView.isShowQuality = false
                        true
                    }
                }
                else -> {
                    if (playView.flChangeSpeedOrQuality != null && playView.flChangeSpeedOrQuality.visibility != View.VISIBLE) playView.flChangeSpeedOrQuality.visibility =
                        View.VISIBLE
                    playView.videoSpeedAndQualityAdapter.setData(playView.languageList)
                    playView.isShowSpeed = false
                    playView.isShowQuality = false
                    true
                }
            }
            // Runs in every branch, including the hiding one, so the adapter's chosen row always
            // follows languageMessage.
            playView.videoSpeedAndQualityAdapter.setChoosePosition(playView.languageMessage)
        }

    }

}

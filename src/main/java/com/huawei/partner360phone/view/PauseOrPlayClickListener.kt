/*
 * Toggles playback on a throttled tap, taking the main player's isPlaying as the current state.
 * When playback had ended, both players restart from position 0.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.huawei.partner360library.util.lastClickTime

/**
 * 暂停或播放监听
 */
internal class PauseOrPlayClickListener(private val interval: Long, private val playView: VideoPlayView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 间隔时间内的重复点击不响应
        val currentTimeMillis = System.currentTimeMillis()
        val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < interval)
        lastClickTime = currentTimeMillis
        if (canClick) {
            // 判断播放状态
            playView.mIsPlaying = playView.mExoPlayer?.isPlaying ?: false
            if (playView.mIsPlaying) {
                playView.play(false)
            } else {
                if (playView.mIsPlayEnd) {
                    // Both players are rewound before play(true), so they restart from the same
                    // position.
                    playView.mExoPlayer?.seekTo(0)
                    playView.mExoPlayer?.l(true)
                    playView.mDigitalExoPlayer?.seekTo(0)
                    playView.mDigitalExoPlayer?.l(true)
                    playView.play(true)
                } else {
                    playView.play(true)
                }
            }
        }
    }

}

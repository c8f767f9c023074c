/*
 * Handles taps on the large pause overlay. A throttled tap always ends in play(true). If playback
 * had ended, both players are first rewound, set back to 1.0x speed with the matching label, and
 * told to play when ready.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.google.android.exoplayer2.PlaybackParameters
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R

internal class BigPauseClickListener(private val interval: Long, private val playView: VideoPlayView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 间隔时间内的重复点击不响应
        val currentTimeMillis = System.currentTimeMillis()
        // lastClickTime is shared with every control listener here, so a tap on any of them within
        // interval blocks this one.
        val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < interval)
        lastClickTime = currentTimeMillis
        if (canClick) {
            // 判断播放状态
            if (playView.mIsPlayEnd) {
                playView.mExoPlayer?.seekTo(0)
                playView.mDigitalExoPlayer?.seekTo(0)
                playView.mExoPlayer?.setPlaybackParameters(PlaybackParameters(1.0f))
                playView.mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(1.0f))
                playView.mPlayerSpeed.setText(playView.mContext.getString(R.string.video_speed))
                playView.mExoPlayer?.playWhenReady = true
                playView.mDigitalExoPlayer?.playWhenReady = true
            }
            playView.play(true)
        }
    }

}

/*
 * Runs on each assignment of the ready flag. True starts both players, swaps the cover for the
 * watermark, stops the buffer indicator, reads the duration into totalTime and derives unitLength
 * from the screen width. False pauses both players.
 */
package com.huawei.partner360phone.view

import android.content.Context
import android.view.View
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.VideoCache
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 这个类为了监听视频是否准备好
 */
internal class VideoReadyProperty(defaultValue: Boolean, private val playView: VideoPlayView, private val context: Context) :
    ObservableProperty<Boolean>(defaultValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        PhX.log().d("VideoPlayView", "videoIsReady ===> oldValue : $oldValue ; newValue : $newValue")
        if (newValue) {
            playView.mExoPlayer?.play()
            playView.mDigitalExoPlayer?.play()
            if (playView.ivHwWatermark != null && playView.ivHwWatermark.visibility != View.VISIBLE) playView.ivHwWatermark.visibility =
                View.VISIBLE
            if (playView.ivVideoCover != null && playView.ivVideoCover.visibility != View.GONE) playView.ivVideoCover.visibility =
                View.GONE
            if (playView.ivVideoBufferLoading != null && playView.ivVideoBufferLoading.visibility != View.GONE) playView.ivVideoBufferLoading.visibility =
                View.GONE
            playView.ivVideoBufferLoading.clearAnimation()
            playView.mPlayerPause.setBackgroundResource(R.drawable.play)
            // Requires a non-null main player and screen width here, because the non-null
            // assertions throw otherwise.
            playView.totalTime = playView.mExoPlayer?.getDuration()!!
            val screenWidth: Int? = PhoneUtils.getScreenWidth(playView.mContext)
            // For totalTime 60000 and width 1080, unitLength is 60000 / 1080 = 55. For a shorter
            // total such as 800, 800 % 1080 leaves 800.
            playView.unitLength = if (playView.totalTime < screenWidth!!) {
                playView.totalTime % screenWidth
            } else {
                playView.totalTime / screenWidth
            }
            // Durations of 3000 ms or less clear the cache for resourceId and the share value
            // stored under videoUrl.
            if (playView.totalTime <= 3000) {
                VideoCache.releaseCacheWithResourceId(context, playView.resourceId)
                PhxShareUtil.removeShareValue(playView.videoUrl)
            }
            playView.listener?.hideLoading()
            // Only the main player seeks to the saved position. Resetting videoProgress to 0 means
            // it is applied once.
            if (playView.videoProgress > 0) {
                playView.mExoPlayer?.seekTo(playView.videoProgress)
                playView.videoProgress = 0
            }
        } else {
            playView.mExoPlayer?.pause()
            playView.mDigitalExoPlayer?.pause()
        }
    }
}

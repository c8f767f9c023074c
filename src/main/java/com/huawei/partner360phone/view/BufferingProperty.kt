/*
 * Reacts to each assignment of the buffering flag. True pauses both players, hides the big pause
 * overlay and shows a loading indicator. False does nothing here.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.huawei.cbg.phoenix.PhX
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 这个类为了属性监听视频缓冲
 */
internal class BufferingProperty(defaultValue: Boolean, private val playView: VideoPlayView) :
        ObservableProperty<Boolean>(defaultValue) {
    /**
     * ObservableProperty calls this after every set, even when the value is unchanged, so
     * assigning true again repeats the pause and restarts the animation.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        PhX.log().d("VideoPlayView", "videoIsBuffering ===> oldValue : $oldValue ; newValue : $newValue")
        if (newValue) {
            playView.mExoPlayer?.pause()
            playView.mDigitalExoPlayer?.pause()
            if (playView.flVideoBigPause != null && playView.flVideoBigPause.visibility != View.GONE) playView.flVideoBigPause.visibility =
                    View.GONE
            // Before the first ready state, the listener's loading UI is used. After it, the
            // inline rotating indicator is used instead.
            if (playView.videoIsReady) {
                playView.listener?.hideLoading()
                if (playView.ivVideoBufferLoading != null && playView.ivVideoBufferLoading.visibility != View.VISIBLE) playView.ivVideoBufferLoading.visibility =
                        View.VISIBLE
                playView.ivVideoBufferLoading.startAnimation(playView.mRotationAnimation)
            } else {
                playView.listener?.showLoading()
            }
        }
    }
}

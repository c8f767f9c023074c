/*
 * Reports the media-stream volume, either on demand through getCurrentVolume or by pushing it to
 * onVolumeChanged each time the volume-change broadcast arrives between register and unregister.
 */
package com.huawei.partner360phone.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

/**
 * VolumeUtils to get volume
 *
 */
class VolumeUtils(private val context: Context) {

    private var volumeReceiver: VolumeChangeReceiver? = null

    var onVolumeChanged: ((Int) -> Unit)? = null

    /**
     * 获取当前媒体音量
     */
    fun getCurrentVolume(): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    /**
     * 注册广播
     */
    fun register() {
        // The null check makes repeated calls register a single receiver, and unregister clears
        // the field so a later register can add a new one.
        if (volumeReceiver == null) {
            volumeReceiver = VolumeChangeReceiver()
            context.registerReceiver(volumeReceiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
        }
    }

    /**
     * 反注册广播
     */
    fun unregister() {
        if (volumeReceiver != null) {
            context.unregisterReceiver(volumeReceiver)
            volumeReceiver = null
        }
    }

    inner class VolumeChangeReceiver : BroadcastReceiver() {

        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            if (intent.action == "android.media.VOLUME_CHANGED_ACTION") {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Whichever stream changed, the value passed to the callback is the music stream
                // volume.
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                onVolumeChanged?.invoke(currentVolume)
            }
        }
    }
}

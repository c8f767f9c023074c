/*
 * Listens for the system volume-change broadcast and reads the current volume of the stream that
 * the broadcast names from AudioManager. It then stores that volume through PhxShareUtil. Nothing
 * is stored when the action differs or the volume cannot be read.
 */
package com.huawei.partner360library.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

import androidx.core.content.ContextCompat

import com.huawei.partner360library.util.PhxShareUtil

class VolumeChangeReceiver : BroadcastReceiver() {
    companion object {
        const val TAG = "VolumeChangeReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "android.media.VOLUME_CHANGED_ACTION") {
            val streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
            val audioManager = ContextCompat.getSystemService(context, AudioManager::class.java)
            val streamVolume = audioManager?.getStreamVolume(streamType)
            // streamVolume is null only when the AudioManager service could not be obtained.
            if (streamVolume != null) {
                PhxShareUtil.setMobileVolume(streamVolume)
            }
        }
    }
}

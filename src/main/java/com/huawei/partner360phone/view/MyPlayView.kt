/*
 * Extends PlayerView so that every touch dispatched while its player is playing tells the parent
 * not to intercept the gesture. While paused, or with no player attached, touches are handled
 * normally.
 */
package com.huawei.partner360phone.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.exoplayer2.ui.PlayerView

/**
 *
 * 播放时阻止父布局拦截触摸事件
 *
 */
class MyPlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        PlayerView(context, attrs, defStyleAttr) {
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val player = player
        if (player != null) {
            if (player.isPlaying) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(event)
    }

}

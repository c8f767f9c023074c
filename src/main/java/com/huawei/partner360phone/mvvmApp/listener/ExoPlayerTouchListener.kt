package com.huawei.partner360phone.mvvmApp.listener

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Touch gestures on the player: tap, double tap, long press (held, then released) and a
 * horizontal drag, told in steps of [STEP_DP] dp (negative to the left) and its release.
 */
object ExoPlayerTouchListener {
    private const val STEP_DP = 10f

    /** Told of the gestures. */
    interface PlayViewTouchCallback {
        fun onClick()

        fun onDoubleClick()

        fun onLongClick()

        fun onLongClickEnd()

        fun onMove(type: Int)

        fun onMoveEnd()
    }

    @Suppress("FunctionName")
    fun ExoPlayerTouchListener(callback: PlayViewTouchCallback): View.OnTouchListener = Listener(callback)

    private class Listener(private val callback: PlayViewTouchCallback) : View.OnTouchListener {
        private var detector: GestureDetector? = null
        private var longPressing = false
        private var moving = false
        private var downX = 0f

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            val gestures = detector ?: GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    callback.onClick()
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    callback.onDoubleClick()
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    if (!moving) {
                        longPressing = true
                        callback.onLongClick()
                    }
                }

                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    val step = STEP_DP * view.resources.displayMetrics.density
                    val steps = ((e2.x - downX) / step).toInt()
                    if (!longPressing && steps != 0) {
                        moving = true
                        callback.onMove(steps)
                    }
                    return moving
                }
            }).also { detector = it }
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                downX = event.x
            }
            gestures.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                if (longPressing) {
                    longPressing = false
                    callback.onLongClickEnd()
                }
                if (moving) {
                    moving = false
                    callback.onMoveEnd()
                }
            }
            return true
        }
    }
}

/*
 * Watches the activity's decor view on every global layout pass and reports the soft keyboard's
 * height and visibility to a callback. The height is the decor view's height minus the bottom of
 * the visible window frame. The callback fires only when that height moves by more than 200 px
 * from the last reported value, or when visibility flips. Call register before unregister;
 * unregister detaches the listener that register stored.
 */
package com.huawei.partner360phone.util

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import kotlin.math.abs

/**
 * 键盘顶部显示的控件监听键盘高度
 */
class KeyboardHeightHelper(private val activity: Activity) {

    private var listener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var lastHeight = 0
    private var isKeyboardVisible = false

    fun register(callback: (Int, Boolean) -> Unit) {
        val contentView = activity.window.decorView

        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            contentView.getWindowVisibleDisplayFrame(rect)
            val currentHeight = contentView.height
            val keyboardHeight = currentHeight - rect.bottom

            // 防抖阈值（单位：px）
            val threshold = 200
            // With a 2400 px decor view the visibility line is 360 px: a height of 900 counts as
            // visible, while a change from 0 to 150 is neither a 200 px jump nor a visibility
            // flip, so it is not reported.
            val visibilityChanged = abs(keyboardHeight - lastHeight) > threshold ||
                    isKeyboardVisible != (keyboardHeight > currentHeight * 0.15f)

            if (visibilityChanged) {
                // Updated only when the callback fires, so small drifts are always compared
                // against the last reported height.
                lastHeight = keyboardHeight
                isKeyboardVisible = keyboardHeight > currentHeight * 0.15f
                callback(keyboardHeight, isKeyboardVisible)
            }
        }

        contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        this.listener = listener
    }

    fun unregister() {
        listener?.let {
            activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
            listener = null
        }
    }
}

package common.android.support.ui.utils

import android.app.Activity
import android.graphics.Rect

/**
 * Stand-in for the common Android support SDK's `DensityUtils` (not served): the keyboard check the
 * login screen calls. The keyboard counts as showing while the window's visible frame ends more
 * than a quarter of the window above its bottom (the input method covers the rest).
 */
object DensityUtils {
    @JvmStatic
    fun isKeyboardShowing(activity: Activity): Boolean {
        val root = activity.window.decorView
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        return root.height - frame.bottom > root.height / 4
    }
}

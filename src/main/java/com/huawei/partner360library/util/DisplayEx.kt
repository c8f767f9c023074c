package com.huawei.partner360library.util

import android.content.res.Resources

/**
 * dp to px at the screen density, rounded to the nearest pixel.
 */
fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * This many dp in px.
 */
@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(this)

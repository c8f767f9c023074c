package com.huawei.partner360library.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException

/**
 * Told when an image load ends.
 */
interface OnImageLoadListener {
    fun onLoadSuccess(resource: Drawable?)

    fun onLoadFailed(e: GlideException?)
}

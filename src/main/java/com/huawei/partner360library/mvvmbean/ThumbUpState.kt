/*
 * Mutable thumb-up flag and count; clear resets both in place.
 */
package com.huawei.partner360library.mvvmbean

data class ThumbUpState(
    var isThumbUp: Boolean = false,
    var thumbUpCount: Int = 0
) {
    fun clear() {
        isThumbUp = false
        thumbUpCount = 0
    }
}

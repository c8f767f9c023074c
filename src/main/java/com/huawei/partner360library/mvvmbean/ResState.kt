/*
 * Mutable holder for a resource's collect, comment, thumb-up and share flags and counts, plus
 * optional comment rating data; fields start false, zero or null.
 */
package com.huawei.partner360library.mvvmbean

data class ResState (
    var isCollected: Boolean = false,
    var collectedCount: Int = 0,
    var isCommented: Boolean = false,
    var commentCount: Int = 0,
    var commentData: RatingAttribute? = null,
    var isThumbUp: Boolean = false,
    var thumbUpCount: Int = 0,
    var shareCount: Int = 0
)

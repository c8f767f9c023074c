package com.huawei.partner360library.mvvmbean

/**
 * Whether the user has rated a resource, and how many ratings it has.
 */
data class RatingState(
    var ratingState: Boolean = false,
    var ratingSize: Int = 0
)

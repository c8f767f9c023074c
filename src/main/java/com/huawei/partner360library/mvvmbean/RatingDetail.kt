package com.huawei.partner360library.mvvmbean

/**
 * One rating: user name, stars, text, date and images.
 */
data class RatingDetail(
    val name: String? = null,
    val ratingGrade: Int? = null,
    val ratingContent: String? = null,
    val createdDate: String? = null,
    val imageUrls: List<String>? = null
)

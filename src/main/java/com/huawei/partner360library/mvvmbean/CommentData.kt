package com.huawei.partner360library.mvvmbean

/**
 * A comment being written: chosen phrases, text, stars and images (content type;base64).
 */
data class CommentData(
    var optionalComment: List<String> = emptyList(),
    var userComment: String = "",
    var commentLevel: Int = 0,
    var imageComment: List<String> = emptyList()
)

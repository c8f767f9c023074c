package com.huawei.partner360library.util

/**
 * How loadImage shows an image: corner radius in px, placeholder and error drawables (0 for
 * none) and circle crop.
 */
class ImageOptions {
    var cornersRadius: Int = 0
    var placeholder: Int = 0
    var error: Int = 0
    var circleCrop: Boolean = false
}

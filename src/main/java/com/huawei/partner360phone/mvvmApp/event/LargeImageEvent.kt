/*
 * Event bus event whose payload is an ImageInfo describing an image by type, file path or bitmap.
 */
package com.huawei.partner360phone.mvvmApp.event

import android.graphics.Bitmap
import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent

class LargeImageEvent(info: ImageInfo?) :
    PhxBusBaseEvent<LargeImageEvent.ImageInfo>(info) {

    data class ImageInfo(
        var imageType: Int = 1,
        var imagePath: String?  = null, //图片路径
        var imageBitmap: Bitmap? = null //图片bitmap
    )

}

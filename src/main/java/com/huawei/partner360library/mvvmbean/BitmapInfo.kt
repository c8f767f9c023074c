/*
 * Pairs a Bitmap, which may be null, with a content type string; both properties are mutable vars.
 */
package com.huawei.partner360library.mvvmbean

import android.graphics.Bitmap

data class BitmapInfo(var bitmap: Bitmap?, var contentType : String){

}

/*
 * Converts a Bitmap to Base64-encoded JPEG text, and saves Base64 image text (plain or with a
 * data-URL prefix) to the device gallery through MediaStore. saveBase64ToGallery drives the save
 * path: decodeBase64 turns the text into bytes, BitmapFactory turns the bytes into a Bitmap, and
 * saveImageToGallery writes a JPEG row. A toast is shown on success; a failure is only logged.
 */
package com.huawei.partner360phone.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360phone.R
import java.io.ByteArrayOutputStream

object ImageSaver {
    const val TAG = "ImageSaver"

    // 辅助方法：解码Base64
    private fun decodeBase64(dataUrl: String): ByteArray? {
        // Keeps the text after the last comma, so "data:image/png;base64,AAAA" becomes "AAAA";
        // text with no comma is decoded whole.
        val rawData = dataUrl.split(",").last()
        return try {
            Base64.decode(rawData, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            null
        }
    }

    // 辅助方法：保存到相册
    private fun saveImageToGallery(context: Context, bitmap: Bitmap): Uri? {
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // On Android 10 and later the image goes under Pictures and is marked pending, which
            // hides it from other apps until the bytes are written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        val resolver = context.contentResolver
        // Held outside the insert chain so the catch block can delete a row that was created but
        // not fully written.
        var insertedUri: Uri? = null
        return try {
            resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )?.also { uri ->
                insertedUri = uri
                // JPEG at quality 100, whatever format the source Base64 held.
                resolver.openOutputStream(uri).use { output ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
                }

                // Clearing IS_PENDING publishes the finished image; below Android 10 the row is
                // visible as soon as it is inserted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(uri, contentValues, null, null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Cleanup runs inside runCatching so an error while deleting cannot escape; the method
            // still returns null.
            insertedUri?.let { runCatching { resolver.delete(it, null, null) } }
            null
        }
    }

    // 方法1：将Bitmap转换为Base64
    fun convertToBase64(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val bytes = outputStream.toByteArray()
        // DEFAULT flags produce wrapped lines and no data-URL prefix; decodeBase64 accepts both
        // forms.
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    // 方法2：保存BASE64到相册
    fun saveBase64ToGallery(context: Context, base64Str: String) {
        val imageBytes = decodeBase64(base64Str) ?: return
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

        val uri = saveImageToGallery(context, bitmap)
        if (uri != null) {
            CommonUtils.showToast(context, R.string.saved)
        } else {
            Log.d(TAG, "saveBase64ToGallery: 保存失败")
        }
    }
}

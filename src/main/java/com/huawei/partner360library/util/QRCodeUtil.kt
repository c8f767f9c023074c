/*
 * Turns a string into a QR code bitmap. encode uses zxing to build a square BitMatrix with high
 * error correction and UTF-8, sized at 200 dp converted to pixels, and bitMatrixToBitmap paints
 * each module black or white. A failure in either step is logged and gives null, which
 * getQrCodeBitmap passes on.
 */
package com.huawei.partner360library.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.huawei.cbg.phoenix.PhX
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

object QRCodeUtil {

    private fun bitMatrixToBitmap(matrix: BitMatrix?): Bitmap? {
        return try {
            if (matrix == null) {
                return null
            }
            val width = matrix.width
            val height = matrix.height
            // Holds one ARGB int per module in row-major order at index y*width+x; in a 600-wide
            // matrix, (2,1) lands at 602.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    pixels[y * width + x] = if (matrix.get(x, y)) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The stride equals the width because the array holds the rows back to back.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            bitmap
        } catch (e: Exception) {
            PhX.log().e("QRCodeUtil", "bitMatrixToBitmap exception:${e.message}")
            null
        }
    }

    private fun encode(contents: String): BitMatrix? {
        try {
            // Level H lets the code still decode with roughly 30% of it damaged, at the cost of
            // denser modules.
            val hints = mapOf<EncodeHintType, Any?>(
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                EncodeHintType.CHARACTER_SET to "utf-8",
            )
            return QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dp2px(200), dp2px(200), hints)
        } catch (e: WriterException) {
            PhX.log().e("QRCodeUtil", "encode exception:${e.message}")
            return null
        }
    }

    /**
     * 获取Qr Code图片
     * @param contents
     * @return bitmap
     */
    fun getQrCodeBitmap(contents: String): Bitmap? {
        return bitMatrixToBitmap(encode(contents))
    }
}

/*
 * Maps a Chinese character to the uppercase initial of its pinyin by looking up its GB2312
 * position. getInitials filters out ASCII, getFirstLetter encodes the character as GBK, and
 * convert finds the interval in secPosValueList that contains the character's position.
 */
package com.huawei.partner360phone.util

import com.huawei.cbg.phoenix.PhX
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object PinYinUtil {

    private const val TAG = "PinYinUtil"

    private const val GB_SP_DIFF = 160 //国标码和区位码转换常数 160

    /**
     * Sorted interval starts: a position in [secPosValueList[i], secPosValueList[i+1]) maps to
     * initialsValue[i].
     */
    private val secPosValueList: IntArray = intArrayOf(
        1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
        3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558,
        4684, 4925, 5249, 5600)

    private val initialsValue: CharArray = charArrayOf('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J',
        'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z')

    /**
     * 汉字包含在GB2312中 'A' — 'Z'
     */
    private fun convert(bytes: ByteArray): Char {
        // Subtracting 160 from the signed byte and narrowing back wraps correctly; a byte of 0xB0
        // (-80 as a Kotlin Byte) becomes 16. The array is changed in place.
        for (i in bytes.indices) {
            bytes[i] = (bytes[i] - GB_SP_DIFF).toByte()
        }
        // Example: bytes 16 and 1 give 1601, which lies in [1601, 1637) and maps to 'A'; a value
        // of 1700 lies in [1637, 1833) and maps to 'B'.
        val secPosValue = bytes[0] * 100 + bytes[1]
        for (i in 0..22) {
            if (secPosValue >= secPosValueList[i] && secPosValue < secPosValueList[i + 1]) {
                return initialsValue[i]
            }
        }
        // Positions below 1601 or at 5600 and above fall outside every interval and return '-',
        // which getInitials then appends.
        return '-'
    }

    /**
     * 获取汉字的首字母
     * @param chinese 汉字
     * @return 获取不到时返回 null
     */
    private fun getFirstLetter(chinese: Char): Char? {
        val bytes: ByteArray
        try {
            bytes = chinese.toString().toByteArray(charset("GBK"))
        } catch (e: UnsupportedEncodingException) {
            PhX.log().e(TAG, "getFirstLetter error : " + e.message)
            return null
        }

        // A lead byte from 1 to 127 is single-byte ASCII in GBK; high bytes are negative as Kotlin
        // Bytes, so they pass this check.
        if (bytes.size < 2 || bytes[0] in 1..127) {
            return null//不是汉字
        }
        return convert(bytes)
    }

    /**
     * 获取所给字符的首字母
     * @param text 输入字符
     * @return 汉字的首字母，ASCII字符返回空字符串
     */
    fun getInitials(text: Char): String {
        val strBuild = StringBuffer()
        // A code of 128 or more is non-ASCII; ASCII characters and characters with no result
        // produce an empty string.
        if (text.code shr 7 != 0) {
            getFirstLetter(text)?.let { strBuild.append(it) }
        }
        return strBuild.toString()
    }
}

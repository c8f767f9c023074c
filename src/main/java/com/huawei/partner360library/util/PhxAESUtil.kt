/*
 * Stores strings encrypted in shared preferences through PhxAESKeystore. encrypt creates a new
 * random alias on each call, encrypts under it and saves a JSON object holding the cipher value,
 * its IV parameter and the alias under spKey. decrypt reads that JSON back and passes the alias
 * and the value/IV pair to PhxAESKeystore.decrypt, so it expects exactly the shape encrypt writes.
 */
package com.huawei.partner360library.util

import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.encrypt.aes.PhxAESKeystore

import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import org.json.JSONObject

object PhxAESUtil {

    private const val TAG = "PhxAESUtil"
    private const val IV = "qws871bz73msl9x8"
    private const val ALIAS = "alias"
    private const val VALUE = "value"
    private const val SHA1PRNG = "SHA1PRNG"
    private const val PARAMS_IV = "params_iv"
    private fun appendHex(buffer: StringBuffer, byteArray: Byte) {
        // The high nibble and then the low nibble of the byte each index one of IV's 16
        // characters, so 20 random bytes become a 40-character alias.
        buffer.append(IV[byteArray.toInt() shr 4 and 0x0F])
        buffer.append(IV[byteArray.toInt() and 0x0F])
    }
    private fun generateKey(): String? {
        try {
            // If no strong SecureRandom is available the method returns null, and encrypt then
            // returns the clear text unchanged.
            val random: SecureRandom = SecureRandom.getInstanceStrong()
            val randomBytes = ByteArray(20)
            random.nextBytes(randomBytes)
            return toHex(randomBytes)
        } catch (e: NoSuchAlgorithmException) {
            PhX.log().e(TAG, "generateKey error:" + e.message)
        }
        return null
    }

    private fun toHex(byteArray: ByteArray?): String {
        if (byteArray == null) {
            return ""
        }
        val byteLenth = byteArray.size
        val result = StringBuffer(byteLenth * 2)
        var i = 0
        while (i < byteLenth) {
            appendHex(result, byteArray[i])
            i++
        }
        return result.toString()
    }
    fun decrypt(spKey: String): String {
        // 1.取出加密的密文
        if (spKey.isEmpty()) {
            return ""
        }

        // A missing preference reads as an empty string, so decrypt returns "".
        val encrypted = PhxShareUtil.getShareValue(spKey, "")
        if (encrypted.isEmpty()) {
            return ""
        }
        // 2.取出加密参数
        val jsonObject = JSONObject(encrypted)
        // The alias is left out, so only the value and its IV parameter are passed on as cipher
        // parameters.
        val cipherParams = JSONObject().also {
            it.put(VALUE, jsonObject.opt(VALUE))
            it.put(PARAMS_IV, jsonObject.opt(PARAMS_IV))
        }
        // 3.解密
        val decrypted = PhxAESKeystore.decrypt(
            jsonObject.opt(ALIAS) as String,
            cipherParams.toString()
        )
        PhX.log().d(TAG, "Decrypt finished")
        return decrypted
    }

    fun encrypt(spKey: String, clearText: String): String {
        // 1.入参判空
        if (clearText.isEmpty() || spKey.isEmpty()) {
            // Empty input is returned as it is and nothing is stored.
            return clearText
        }
        // 2.获取密钥
        val alias = generateKey()
        if (alias.isNullOrBlank()) {
            return clearText
        }
        // 3.加密操作
        val encryptData = PhxAESKeystore.encrypt(alias, clearText)
        // 4.取出加密参数
        val encrypted = JSONObject(encryptData)
        val value = encrypted.opt(VALUE)
        val params = encrypted.opt(PARAMS_IV)
        // 5.封装成json
        val jsonObject = JSONObject().also {
            it.put(VALUE, value)
            it.put(PARAMS_IV, params)
            it.put(ALIAS, alias)
        }
        // 序列化返回密文和参数
        PhxShareUtil.putShareValue(spKey, jsonObject.toString())
        // Returns only the ciphertext value, not the stored JSON; the plain text comes back
        // through decrypt(spKey).
        val encryptValue = value as String
        PhX.log().d(TAG, "Encrypt value:$encryptValue")
        return encryptValue
    }
}

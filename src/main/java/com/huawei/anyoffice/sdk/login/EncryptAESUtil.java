/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, and hashes strings
 * with SHA-256. Both public AES methods pass a mode flag to one validator, which rejects null or
 * empty data, key or IV before a second helper builds the key and cipher. Every failure is
 * reported by returning null, so callers must null-check the result and cannot tell one cause from
 * another.
 */
package com.huawei.anyoffice.sdk.login;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class EncryptAESUtil {
    private static final String ALGORITHM = "AES";

    /**
     * Ciphertext length is always a multiple of 16: encrypting 20 bytes yields 32, and exactly 16
     * bytes also yields 32 because a full padding block is added.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * 解密，模式：CBC,Padding:PKCS5Padding
     *
     * @param encData    需要解密的内容
     * @param keyData    密钥
     * @param ivParamter 向量
     * @return byte[]
     */
    public static byte[] aesCbcDecrypt(byte[] encData, byte[] keyData, byte[] ivParamter) {
        return aesCbcEncryptanddecrypt(false, encData, keyData, ivParamter);
    }

    /**
     * 加密，模式：CBC,Padding:PKCS5Padding
     *
     * @param encData    需要加密的内容
     * @param keyData    密钥
     * @param ivParamter 向量
     * @return byte[]
     */
    public static byte[] aesCbcEncrypt(byte[] encData, byte[] keyData, byte[] ivParamter) {
        return aesCbcEncryptanddecrypt(true, encData, keyData, ivParamter);
    }

    /**
     * Checks run in the order data, key, IV, so only the first missing one is logged; empty arrays
     * count as missing.
     */
    private static byte[] aesCbcEncryptanddecrypt(boolean isEncrypt, byte[] encData, byte[] keyData, byte[] ivParamter) {
        if (encData == null || encData.length == 0) {
            Log.e("AESUtil", "encData is null.");
            return null;
        }
        if (keyData == null || keyData.length == 0) {
            Log.e("AESUtil", "key is null.");
            return null;
        }
        if (ivParamter == null || ivParamter.length == 0) {
            Log.e("AESUtil", "iv is null.");
            return null;
        }
        return getAesCbcEncryptAndDecrypt(isEncrypt, encData, keyData, ivParamter);
    }

    private static byte[] getAesCbcEncryptAndDecrypt(boolean isEncrypt, byte[] encData, byte[] keyData,
                                                     byte[] ivParamter) {
        // The key is known to be non-empty here; a key that is not 16, 24 or 32 bytes fails at
        // init and the method returns null.
        javax.crypto.SecretKey secretKey = new javax.crypto.spec.SecretKeySpec(keyData,ALGORITHM);
        try {

            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(TRANSFORMATION);

            // The IV must be 16 bytes, or init throws InvalidAlgorithmParameterException; on
            // decryption a wrong key usually surfaces as BadPaddingException.
            if (isEncrypt) {
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKey, new javax.crypto.spec.IvParameterSpec(ivParamter));
                return cipher.doFinal(encData);
            } else {
                cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey, new javax.crypto.spec.IvParameterSpec(ivParamter));
                return cipher.doFinal(encData);
            }

        } catch (java.security.NoSuchAlgorithmException nsaException) {
            // Only the stack frames are logged, not the exception message.
            Log.e("EncryptAESUtil", Arrays.toString(nsaException.getStackTrace()));
        } catch (javax.crypto.NoSuchPaddingException nspException) {
            Log.e("EncryptAESUtil", Arrays.toString(nspException.getStackTrace()));
        } catch (java.security.InvalidKeyException ikException) {
            Log.e("EncryptAESUtil", Arrays.toString(ikException.getStackTrace()));
        } catch (java.security.InvalidAlgorithmParameterException iapException) {
            Log.e("EncryptAESUtil", Arrays.toString(iapException.getStackTrace()));
        } catch (javax.crypto.IllegalBlockSizeException ibsException) {
            Log.e("EncryptAESUtil", Arrays.toString(ibsException.getStackTrace()));
        } catch (javax.crypto.BadPaddingException bpException) {
            Log.e("EncryptAESUtil", Arrays.toString(bpException.getStackTrace()));
        }
        return null;
    }

    /**
     * sha256加密
     *
     * @param strText 明文
     * @return sha256密文
     */
    public static byte[] sha256(String strText) {

        // Null or empty text returns null rather than a digest.
        if(strText == null || strText.length() <= 0) {
            return null;
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // Hashes the UTF-8 bytes of the text, giving a 32-byte digest.
            return messageDigest.digest(strText.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException e) {
            Log.e("EncryptAESUtil", Arrays.toString(e.getStackTrace()));
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}

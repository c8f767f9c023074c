/*
 * Splits the hex strings made by AESEncrypt.encryptSecure, treating the last 24 characters as the
 * IV and everything before them as ciphertext plus tag.
 */
package com.huawei.appatomiccbb.encrpty;

/**
 * CipherSplit
 */
public class CipherSplit extends AESCipherHandle {
    @Override
    public String getIvFromCipher(final String cipher) {
        // 12-byte IV written as hex
        int ivLengthHexInBytes = 24;
        int offset = cipher.length() - ivLengthHexInBytes;
        // Strings shorter than 24 characters give "" for both parts. In a 56-character string,
        // offset is 32, so characters 32 to 55 are the IV.
        if (offset < 0) {
            return "";
        } else {
            return cipher.substring(offset, cipher.length());
        }
    }

    @Override
    public String getCipherTextFromCipher(final String cipher) {
        // 12-byte IV written as hex
        int ivLengthHexInBytes = 24;
        int offset = cipher.length() - ivLengthHexInBytes;
        if (offset < 0) {
            return "";
        } else {
            return cipher.substring(0, offset);
        }
    }
}

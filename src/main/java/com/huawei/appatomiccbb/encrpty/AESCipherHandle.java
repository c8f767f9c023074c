/*
 * Converts between byte arrays and uppercase hex text, and leaves subclasses to split a combined
 * hex cipher string into its IV and ciphertext parts. Encryption turns the ciphertext and the IV
 * into hex with byte2hex. Decryption has a subclass split the string and turns each half back into
 * bytes with hex2byte. hexStringToBytes is a second decoder that reads a String directly.
 */
package com.huawei.appatomiccbb.encrpty;

import com.huawei.appatomiccbb.utils.NumberFormatUtil;
import com.huawei.appatomiccbb.utils.StringUtils;

import java.nio.charset.StandardCharsets;

/**
 * Cipher Handle
 */
public abstract class AESCipherHandle {
    private static final String HEX_CHAR = "0123456789ABCDEF";

    /**
     * Convert byte array to hexadecimal
     *
     * @param byteArray byte array
     * @return String hexadecimal
     */
    public String byte2hex(byte[] byteArray) {
        StringBuilder hexBuilder = new StringBuilder();
        for (byte aByteArray : byteArray) {
            // Masking with 0xFF maps a negative byte to 0..255, so -1 becomes "ff" rather than
            // "ffffffff".
            String hex = Integer.toHexString(aByteArray & 0xFF);
            // One-digit values get a leading zero so every byte takes exactly two characters; 10
            // gives "0a".
            if (hex.length() == 1) {
                hexBuilder.append('0').append(hex);
            } else {
                hexBuilder.append(hex);
            }
        }
        String hexText = hexBuilder.toString();
        hexText = StringUtils.toUpperCase(hexText);
        return hexText;
    }

    public byte[] hex2byte(byte[] bytes) throws NumberFormatException {
        // Each byte needs two hex characters, so odd-length input is rejected with
        // IllegalArgumentException.
        if ((bytes.length % 2) != 0) {
            throw new IllegalArgumentException("Length is not even.");
        }
        byte[] bytesTemp = new byte[bytes.length / 2];
        for (int i = 0; i < bytes.length; i += 2) {
            String byteStr = new String(bytes, i, 2, StandardCharsets.UTF_8);
            int v = NumberFormatUtil.stringConvertInt(byteStr, 16, 0);
            // Each pair is parsed in base 16 and narrowed to a byte, so "FF" stores -1.
            bytesTemp[i / 2] = (byte) v;
        }
        return bytesTemp;
    }

    public abstract String getIvFromCipher(String cipher);

    public abstract String getCipherTextFromCipher(String cipher);

    public byte[] hexStringToBytes(String hexString) {
        if (StringUtils.isNullOrEmpty(hexString)) {
            return new byte[0];
        }
        // Upper-casing lets lowercase digits match HEX_CHAR. Because len rounds down, an odd
        // trailing character is ignored: "ABC" gives the single byte 0xAB.
        hexString = StringUtils.toUpperCase(hexString);
        final int len = (hexString.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hexString.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // The first character's index is shifted into the high nibble and OR'd with the
            // second's; "3F" gives 3<<4 | 15 = 63.
            result[i] = (byte) (HEX_CHAR.indexOf(achar[pos]) << 4 | HEX_CHAR
                    .indexOf(achar[pos + 1]));
        }
        return result;
    }
}

/*
 * Converts between byte arrays and standard Base64 text with '=' padding, and wraps Base64 text in
 * PEM certificate marker lines. The encode table lists the 64 alphabet characters in value order.
 * The static block fills the decode table as its inverse, so both directions use the same
 * alphabet.
 */
package com.huawei.safebrowser.utils;

public class Base64Utils {

    //base64编码字典
    private static byte[] mBase64EncMap = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O',
            'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
            'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', '+', '/' };

    //base64解码字典
    private static byte[] mBase64DecMap = new byte[128];
    private Base64Utils() {

    }

    /**
     * base64证书格式转换
     */
    public static String base64ToCerBase64(String base64){
        StringBuffer cerBase64 = new StringBuffer();
        cerBase64.append("-----BEGIN CERTIFICATE-----").append("\n")
                 .append(base64).append("\n")
                 .append("-----END CERTIFICATE-----");
        return cerBase64.toString();
    }

    /**
     * 将Base64字符串解码成Byte数组
     */
    public static byte[] decode(String encoded) {
        if (encoded == null || encoded.length() == 0) {
            throw new IllegalArgumentException("Can not decode NULL or empty string.");
        }

        byte dest[] = null;
        byte src[] = encoded.getBytes();

        // get the real length of 'src'
        int srcLen = src.length;
        while (src[srcLen - 1] == '=') {
            srcLen--;
        }
        // Each full group of 4 characters carries 3 bytes, so the byte count is the unpadded
        // length minus one per group. For "TWE=", srcLen is 3 and the length is 4, giving 3 - 1 =
        // 2 bytes.
        int destLen = srcLen - src.length / 4;
        dest = new byte[destLen];

        for (int i = 0; i < src.length; i++) {
            // Each character is replaced in place by its 6-bit value. Any character below 128 that
            // is not in the alphabet, '=' included, maps to 0.
            src[i] = mBase64DecMap[src[i]];
        }

        int destP = 0;
        int srcP = 0;
        // The loop writes whole 3-byte groups while at least three bytes remain, and the two
        // checks below write the last one or two bytes. For destLen 2 the loop is skipped, and
        // bytes 0 and 1 are built from characters 0 to 2.
        while (destP < destLen - 2) {
            dest[destP] = (byte) (((src[srcP] << 2) & 0xff) | ((src[srcP + 1] >>> 4) & 0x03));
            dest[destP + 1] = (byte) (((src[srcP + 1] << 4) & 0xff) | ((src[srcP + 2] >>> 2) & 0xf));
            dest[destP + 2] = (byte) (((src[srcP + 2] << 6) & 0xff) | (src[srcP + 3] & 0x3f));
            destP += 3;
            srcP += 4;
        }
        if (destP < destLen) {
            dest[destP] = (byte) (((src[srcP] << 2) & 0xff) | ((src[srcP + 1] >>> 4) & 0x03));
            destP++;
        }
        if (destP < destLen) {
            dest[destP] = (byte) (((src[srcP + 1] << 4) & 0xff) | ((src[srcP + 2] >>> 2) & 0xf));
        }

        return dest;
    }

    /**
     * 将byte数组编码成Base64字符串
     */
    public static String encode(byte[] data) {
        if (data == null || data.length == 0) {
            throw new IllegalArgumentException("Can not encode NULL or empty byte array.");
        }

        // The output rounds up to whole 4-character groups. Four bytes give 4 * ((4 + 2) / 3) = 8
        // characters: one full group, a 2-character tail and 2 padding signs.
        int destLen = 4 * ((data.length + 2) / 3);
        byte dest[] = new byte[destLen];
        int destP = 0;
        int srcP = 0;

        while (srcP < data.length - 2) {
            // Each byte is widened to a sign-extended int, so every shift is masked to keep only
            // the six bits that index the table.
            dest[destP++] = mBase64EncMap[(data[srcP] >>> 2) & 0x3f];
            dest[destP++] = mBase64EncMap[((data[srcP] << 4) & 0x3f) | ((data[srcP + 1] >>> 4) & 0xf)];
            dest[destP++] = mBase64EncMap[((data[srcP + 1] << 2) & 0x3f) | ((data[srcP + 2] >>> 6) & 0x3)];
            dest[destP++] = mBase64EncMap[data[srcP + 2] & 0x3f];
            srcP += 3;
        }

        if (srcP < data.length) {
            dest[destP++] = mBase64EncMap[(data[srcP] >>> 2) & 0x3f];
            if (srcP < data.length - 1) {
                dest[destP++] = mBase64EncMap[((data[srcP] << 4) & 0x3f) | ((data[srcP + 1] >>> 4) & 0xf)];
                dest[destP++] = mBase64EncMap[((data[srcP + 1] << 2) & 0x3f)];
            } else {
                dest[destP++] = mBase64EncMap[(data[srcP] << 4) & 0x3f];
            }
        }

        while (destP < dest.length) {
            dest[destP] = '=';
            destP++;
        }

        return new String(dest);
    }

    static {
        for (int i = 0; i < mBase64EncMap.length; i++) {
            mBase64DecMap[mBase64EncMap[i]] = (byte) i;
        }
    }
}

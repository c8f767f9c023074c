/*
 * Converts between byte arrays and strings using a named encoding. getDataDecoder turns bytes into
 * text and getDataEncoding does the reverse; each accepts utf8, utf-8, hex, base64, binary and
 * ascii. Null data returns null, and an unknown encoding name is logged and returns null.
 */
package com.huawei.it.wmcore.utils;

import android.util.Base64;

import com.huawei.it.wmcore.log.WmLog;

import java.nio.charset.StandardCharsets;

/**
 * 编码转换工具类
 */
public class WmEncodingUtil {
    private static final String TAG = "wema:core:WmEncodingUtil";

    /**
     * 将数据从二进制解码
     *
     * @param data 数据
     * @param encoding 编码格式
     * @return 数据
     */
    public static String getDataDecoder(byte[] data, String encoding) {
        if (data == null) {
            return null;
        }
        // Names are matched exactly and case-sensitively, so "UTF-8" falls to default; switching
        // on a null String throws NullPointerException.
        switch (encoding) {
            case "utf8":
                // Fall through
            case "utf-8":
                return new String(data, StandardCharsets.UTF_8);
            case "hex":
                return WmHashUtil.bytesToHex(data);
            case "base64":
                // Turns the bytes into Base64 text with no line breaks.
                return Base64.encodeToString(data, Base64.NO_WRAP);
            case "binary":
                // ISO-8859-1 maps each byte to one char, so binary round-trips exactly with
                // getDataEncoding.
                return new String(data, StandardCharsets.ISO_8859_1);
            case "ascii":
                return new String(data, StandardCharsets.US_ASCII);
            default:
                break;
        }
        WmLog.e(TAG, "getDataDecoder not support " + encoding);
        return null;
    }

    /**
     * 将数据编码为二进制
     *
     * @param data 数据
     * @param encoding 编码格式
     * @return 数据
     */
    public static byte[] getDataEncoding(String data, String encoding) {
        if (data == null) {
            return null;
        }
        // Uses the same names as getDataDecoder, so each case reverses the matching decoder case.
        switch (encoding) {
            case "utf8":
                // Fall through
            case "utf-8":
                return data.getBytes(StandardCharsets.UTF_8);
            case "hex":
                return WmHashUtil.hexToBytes(data);
            case "base64":
                // Base64.decode throws IllegalArgumentException on malformed input, and it is not
                // caught here.
                return Base64.decode(data, Base64.NO_WRAP);
            case "binary":
                return data.getBytes(StandardCharsets.ISO_8859_1);
            case "ascii":
                // Characters outside ASCII become '?' bytes under the US_ASCII charset.
                return data.getBytes(StandardCharsets.US_ASCII);
            default:
                break;
        }
        WmLog.e(TAG, "getDataEncoding not support " + encoding);
        return null;
    }
}

/*
 * Names a charset for raw bytes; each check returns at once, so an earlier check always wins.
 */
package com.huawei.anyoffice.sdk.doc.util;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Guesses the charset of a text file: a byte-order mark first, then plain ASCII, then strict
 * UTF-8; anything else is taken as GBK.
 */
public class EncodingDetect {
    private EncodingDetect() {
    }

    public static String getEncode(byte[] data) {
        // Null or empty input counts as ASCII.
        if (data == null || data.length == 0) {
            return "ASCII";
        }
        // Masking with 0xff turns signed bytes into 0 to 255, so they compare with the hex
        // constants.
        if (data.length >= 3 && (data[0] & 0xff) == 0xEF && (data[1] & 0xff) == 0xBB && (data[2] & 0xff) == 0xBF) {
            return "UTF-8";
        }
        if (data.length >= 2 && (data[0] & 0xff) == 0xFF && (data[1] & 0xff) == 0xFE) {
            return "UTF-16LE";
        }
        if (data.length >= 2 && (data[0] & 0xff) == 0xFE && (data[1] & 0xff) == 0xFF) {
            return "UTF-16BE";
        }
        boolean ascii = true;
        for (byte b : data) {
            // Any byte of 0x80 or above is negative as a Java byte, so one such byte ends the
            // ASCII scan.
            if (b < 0) {
                ascii = false;
                break;
            }
        }
        if (ascii) {
            return "ASCII";
        }
        try {
            // REPORT makes decoding throw on any invalid sequence, so for example a trailing lone
            // 0xC3 byte falls through to GBK.
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "GBK";
        }
    }
}

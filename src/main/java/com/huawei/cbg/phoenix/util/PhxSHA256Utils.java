/*
 * Hashes text with SHA-256 over its UTF-8 bytes and writes the 32-byte digest as 64 lower-case hex
 * characters; a null input gives an empty string rather than a hash.
 */
package com.huawei.cbg.phoenix.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digests as lower-case hex.
 */
public final class PhxSHA256Utils {
    private PhxSHA256Utils() {
    }

    /** The hex SHA-256 of the UTF-8 text; "" for null. */
    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // %02x takes a byte as unsigned and pads it to two digits, so -1 becomes "ff" and
                // 10 becomes "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

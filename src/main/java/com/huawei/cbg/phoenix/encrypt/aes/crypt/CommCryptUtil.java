package com.huawei.cbg.phoenix.encrypt.aes.crypt;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Secure random numbers and strings.
 */
public final class CommCryptUtil {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private CommCryptUtil() {
    }

    /** A strong secure random, or the default one where none is configured. */
    public static SecureRandom getSecureRandom() {
        try {
            return SecureRandom.getInstanceStrong();
        } catch (NoSuchAlgorithmException e) {
            return new SecureRandom();
        }
    }

    /** A random string of the given number of hex digits. */
    public static String generateSecureRandomStr(int length) {
        SecureRandom random = getSecureRandom();
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = HEX[random.nextInt(HEX.length)];
        }
        return new String(chars);
    }
}

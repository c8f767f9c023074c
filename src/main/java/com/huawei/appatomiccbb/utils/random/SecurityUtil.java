/*
 * Supplies a SecureRandom, preferring the platform's configured strong algorithm.
 */
package com.huawei.appatomiccbb.utils.random;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Strong random numbers for keys, IVs and TLS.
 */
public final class SecurityUtil {
    private SecurityUtil() {
    }

    public static SecureRandom drbg() {
        try {
            return SecureRandom.getInstanceStrong();
        } catch (NoSuchAlgorithmException e) {
            return new SecureRandom();
        }
    }
}

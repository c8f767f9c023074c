package com.huawei.mag.romapi.uitls;

import com.huawei.hms.framework.common.SecurityBase64Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256Util {
    /**
     * Returns the SHA-256 digest as Base64 with flags 0, not hex. A missing algorithm becomes an
     * unchecked RuntimeException.
     */
    public static String getSHA256(byte[] input) {
        try {
            final MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(input);
            return SecurityBase64Utils.encodeToString(md.digest(), 0);
        } catch (final NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}

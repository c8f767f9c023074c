/*
 * Converts between Base64 text and byte streams, in both directions. Decoding wraps the decoded
 * bytes in an in-memory stream. Encoding reads the whole stream into memory first. Both directions
 * log failures and return null instead of throwing.
 */
package com.huawei.hms.network.embeded;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.PhX;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64StreamUtils {
    public static final String TAG = "phx:core:PhxBaseStreamUtils";

    @Nullable
    public static InputStream decodeBase64ToStream(String base64Str) {
        InputStream bais = null;

        try {
            // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which is
            // caught below, so the method then returns null.
            byte[] bytes = Base64.decode(base64Str, 0);
            bais = new ByteArrayInputStream(bytes);
        } catch (IllegalArgumentException e) {
            PhX.log().e("phx:core:PhxBaseStreamUtils", e.getMessage());
        }

        return bais;
    }

    public static String encodeStreamToBase64(InputStream inputStream) {
        byte[] bytes = null;

        String base64String;
        try {
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[8192];

                // The loop body is empty: each pass writes what the last read returned, and the
                // loop stops when read returns zero or less.
                for (int bytesRead = 0; (bytesRead = inputStream.read(buffer, 0, buffer.length)) > 0; outputStream.write(buffer, 0, bytesRead)) {
                }

                bytes = outputStream.toByteArray();
            } catch (IOException e) {
                PhX.log().e("phx:core:PhxBaseStreamUtils", "", e);
                // The finally block still closes the input stream before this null is returned.
                return null;
            }
        } finally {
            // The input stream is closed whether copying succeeded or failed, so the caller does
            // not own it after this call.
            try {
                inputStream.close();
            } catch (IOException e) {
                PhX.log().e("phx:core:PhxBaseStreamUtils", "", e);
            }

        }

        // Bytes is non-null here, since the only path that leaves it null returns early.
        base64String = Base64.encodeToString(bytes, 0);
        return base64String;
    }
}

package com.huawei.anyoffice.sdk.utils;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small shared helpers.
 */
public class Pubutils {
    private Pubutils() {
    }

    /**
     * Closes a stream, logging instead of throwing; null is skipped.
     */
    public static void closeFileStreamNotThrow(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            Log.e("Pubutils", "close stream failed: " + e.getMessage());
        }
    }
}

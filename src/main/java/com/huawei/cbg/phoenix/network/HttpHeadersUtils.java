package com.huawei.cbg.phoenix.network;

import java.util.List;
import java.util.Map;

/**
 * Reads headers kept as name to list of values.
 */
public final class HttpHeadersUtils {
    private HttpHeadersUtils() {
    }

    /**
     * The first value of the header of exactly that name; null if absent.
     */
    public static String getHeaderValue(Map<String, List<String>> headers, String name) {
        if (headers == null || name == null) {
            return null;
        }
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}

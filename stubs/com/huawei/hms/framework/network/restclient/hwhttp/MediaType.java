// Stand-in for HMS framework's hwhttp.MediaType (older Network Kit API).
package com.huawei.hms.framework.network.restclient.hwhttp;

/**
 * A content type such as "text/plain; charset=utf-8".
 */
public final class MediaType {
    private final String text;

    private MediaType(String text) {
        this.text = text;
    }

    /** The type of the text; null if it is no content type. */
    public static MediaType parse(String text) {
        return text == null || okhttp3.MediaType.parse(text) == null ? null : new MediaType(text);
    }

    @Override
    public String toString() {
        return text;
    }
}

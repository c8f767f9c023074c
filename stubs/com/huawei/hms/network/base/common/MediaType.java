// Stand-in for Network Kit's com.huawei.hms.network.base.common.MediaType; hands on to OkHttp's.
package com.huawei.hms.network.base.common;

import java.nio.charset.Charset;

/**
 * A content type such as "application/json; charset=UTF-8".
 */
public final class MediaType {
    final okhttp3.MediaType ok;

    private MediaType(okhttp3.MediaType ok) {
        this.ok = ok;
    }

    /** The type of the text; null if it is no content type. */
    public static MediaType parse(String text) {
        okhttp3.MediaType ok = text == null ? null : okhttp3.MediaType.parse(text);
        return ok == null ? null : new MediaType(ok);
    }

    public String type() {
        return ok.type();
    }

    public String subtype() {
        return ok.subtype();
    }

    public Charset charset() {
        return ok.charset();
    }

    @Override
    public String toString() {
        return ok.toString();
    }
}

// Stand-in for Network Kit's com.huawei.hms.network.base.common.RequestBodyProviders.
package com.huawei.hms.network.base.common;

import com.huawei.hms.network.httpclient.RequestBody;

import java.io.File;

/**
 * Makes request bodies of text, bytes or a file.
 */
public final class RequestBodyProviders {
    private RequestBodyProviders() {
    }

    private static okhttp3.MediaType ok(MediaType type) {
        return type == null ? null : type.ok;
    }

    public static RequestBody create(MediaType type, String content) {
        return new OkBody(okhttp3.RequestBody.create(content, ok(type)));
    }

    public static RequestBody create(String type, String content) {
        return create(MediaType.parse(type), content);
    }

    public static RequestBody create(MediaType type, byte[] content) {
        return new OkBody(okhttp3.RequestBody.create(content, ok(type)));
    }

    public static RequestBody create(String type, byte[] content) {
        return create(MediaType.parse(type), content);
    }

    public static RequestBody create(MediaType type, byte[] content, int offset, int count) {
        return new OkBody(okhttp3.RequestBody.create(content, ok(type), offset, count));
    }

    public static RequestBody create(MediaType type, File file) {
        return new OkBody(okhttp3.RequestBody.create(file, ok(type)));
    }
}

// Stand-in for Network Kit's com.huawei.hms.network.httpclient.RequestBody.
package com.huawei.hms.network.httpclient;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Body of a request: its content type and its bytes, written on demand.
 */
public abstract class RequestBody {
    public abstract String contentType();

    public long contentLength() throws IOException {
        return -1;
    }

    public abstract void writeTo(OutputStream out) throws IOException;
}

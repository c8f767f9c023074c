// Stand-in for HMS framework's hwhttp.Interceptor (older Network Kit API).
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.IOException;

/**
 * Sees each request on its way out and may change it or its response.
 */
public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    /** The rest of the interceptor chain. */
    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;
    }
}

// Stand-in for Network Kit's com.huawei.hms.network.httpclient.Interceptor.
package com.huawei.hms.network.httpclient;

import java.io.IOException;

/**
 * Sees each request on its way out and may change it or its response.
 */
public abstract class Interceptor {
    public abstract Response<ResponseBody> intercept(Chain chain) throws IOException;

    /** The rest of the interceptor chain. */
    public abstract static class Chain {
        public abstract Request request();

        public abstract Response<ResponseBody> proceed(Request request) throws IOException;
    }
}

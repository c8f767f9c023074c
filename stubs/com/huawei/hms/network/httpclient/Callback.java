// Stand-in for Network Kit's com.huawei.hms.network.httpclient.Callback.
package com.huawei.hms.network.httpclient;

import java.io.IOException;

/**
 * Outcome of an enqueued {@link Submit}.
 */
public abstract class Callback<T> {
    public abstract void onResponse(Submit<T> submit, Response<T> response) throws IOException;

    public abstract void onFailure(Submit<T> submit, Throwable throwable);
}

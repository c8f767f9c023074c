// Stand-in for HMS framework's restclient.ResultCallback (older Network Kit API).
package com.huawei.hms.framework.network.restclient;

/**
 * Outcome of an enqueued {@link Submit}.
 */
public interface ResultCallback<T> {
    void onResponse(Response<T> response);

    void onFailure(Throwable throwable);
}

// Stand-in for HMS framework's restclient.Callback (older Network Kit API).
package com.huawei.hms.framework.network.restclient;

/**
 * Outcome of an enqueued {@link Submit}, told with the submit.
 */
public abstract class Callback<T> {
    public abstract void onResponse(Submit<T> submit, Response<T> response);

    public abstract void onFailure(Submit<T> submit, Throwable throwable);
}

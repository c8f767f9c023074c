// Stand-in for HMS framework's restclient.Submit (older Network Kit API); the newer kit's submit underneath.
package com.huawei.hms.framework.network.restclient;

import java.io.IOException;

/**
 * One call of a rest service, run once, now or in the background.
 */
public class Submit<T> {
    private final com.huawei.hms.network.httpclient.Submit<T> submit;

    Submit(com.huawei.hms.network.httpclient.Submit<T> submit) {
        this.submit = submit;
    }

    public Response<T> execute() throws IOException {
        return new Response<>(submit.execute());
    }

    public void enqueue(ResultCallback<T> callback) {
        enqueue(new Callback<T>() {
            @Override
            public void onResponse(Submit<T> s, Response<T> response) {
                callback.onResponse(response);
            }

            @Override
            public void onFailure(Submit<T> s, Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    public void enqueue(Callback<T> callback) {
        submit.enqueue(new com.huawei.hms.network.httpclient.Callback<T>() {
            @Override
            public void onResponse(com.huawei.hms.network.httpclient.Submit<T> s,
                com.huawei.hms.network.httpclient.Response<T> response) throws IOException {
                callback.onResponse(Submit.this, new Response<>(response));
            }

            @Override
            public void onFailure(com.huawei.hms.network.httpclient.Submit<T> s, Throwable throwable) {
                callback.onFailure(Submit.this, throwable);
            }
        });
    }

    public void cancel() {
        submit.cancel();
    }

    public boolean isCanceled() {
        return submit.isCanceled();
    }
}

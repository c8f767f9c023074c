// Stand-in for Network Kit's com.huawei.hms.network.httpclient.Submit.
package com.huawei.hms.network.httpclient;

import java.io.IOException;

/**
 * One request, run once, now or in the background.
 */
public abstract class Submit<T> implements Cloneable {
    public abstract Response<T> execute() throws IOException;

    public abstract void enqueue(Callback<T> callback);

    public abstract void cancel();

    public abstract boolean isCanceled();

    public abstract boolean isExecuted();

    public abstract Request request() throws IOException;

    @Override
    public abstract Submit<T> clone();
}

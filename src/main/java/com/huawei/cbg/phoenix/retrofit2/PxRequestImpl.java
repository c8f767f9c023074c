/*
 * Adapts an HMS network Submit to the Request interface. Cancel and the status checks forward to
 * the wrapped call, and start enqueues it asynchronously. Call setResultType before start, because
 * resultType is read when the b0_2 wrapper is built. The listener gets the exception first and the
 * value second.
 */
package com.huawei.cbg.phoenix.retrofit2;

import androidx.annotation.Keep;

import com.huawei.hms.network.embeded.b0_2;
import com.huawei.hms.network.httpclient.Submit;

import java.lang.reflect.Type;

@Keep
public class PxRequestImpl<T> implements Request<T> {
    private Submit call;

    protected Type resultType;

    public PxRequestImpl(Submit call) {
        this.call = call;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCancelled() {
        return call.isCanceled();
    }

    @Override
    public boolean isFinished() {
        return call.isExecuted();
    }

    @Override
    public T loadFromCache() {
        return null;
    }

    public void setResultType(Type resultType) {
        this.resultType = resultType;
    }

    @Override
    public void start(Callback<T> listener) {
        // With a null listener the method returns without enqueuing, so the request is never sent.
        if (listener == null) {
            return;
        }
        call.enqueue(new b0_2<>((value, exception) -> listener.onResult(exception, value),
            resultType, ""));
    }

    @Override
    public T startSync() throws Throwable {
        return null;
    }
}

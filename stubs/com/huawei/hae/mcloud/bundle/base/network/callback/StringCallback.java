// Stand-in for the mcloud (Lark) bundle's StringCallback.
package com.huawei.hae.mcloud.bundle.base.network.callback;

import java.util.Map;

/**
 * Receives a request's body as text, or its failure.
 */
public abstract class StringCallback {
    public abstract void onSuccess(Map<String, String> headers, String content);

    public abstract void onFailure(int code, String message);
}

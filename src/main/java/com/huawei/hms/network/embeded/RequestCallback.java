/*
 * Callback for a request's outcome: a result string, or an error code with its description.
 */
package com.huawei.hms.network.embeded;

public interface RequestCallback {
    void onSuccess(String result);
    void onFailure(int errorCode, String errorDesc);
}

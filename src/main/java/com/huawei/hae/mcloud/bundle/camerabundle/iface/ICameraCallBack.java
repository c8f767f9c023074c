/*
 * Receives either a result string or a failure code with a message.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.iface;

public interface ICameraCallBack {
    void onSuccess(String result);

    void onFailure(String code, String errorMsg);
}

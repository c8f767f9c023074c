/*
 * Receives bridge scan events; onResult gets decoded text or an empty string.
 */
package com.huawei.cbg.phoenix.hms.scan;

public interface IHmsPreviewCallBack {
    void onStart();

    void onResult(String resultStr);

    void onExit();
}

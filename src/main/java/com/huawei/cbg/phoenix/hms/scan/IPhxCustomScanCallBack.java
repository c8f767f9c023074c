/*
 * Receives custom scan outcomes; onFailure carries a numeric code and a message.
 */
package com.huawei.cbg.phoenix.hms.scan;

import java.util.List;

public interface IPhxCustomScanCallBack {
    void onSuccess(List<String> results, boolean isFolderScan);

    void onResult(String result);

    void onFailure(int code, String message);
}

/*
 * Receives the outcome of the NetworkKit initialisation started by RemoteRestClient.initConfig. It
 * only logs success or failure and changes no state.
 */
package com.huawei.wisesecurity.ucs_credential;

import com.huawei.hms.network.NetworkKit;
import com.huawei.wisesecurity.ucs.common.log.LogUcs;

public class NetworkInitCallback extends NetworkKit.Callback {
    public NetworkInitCallback(RemoteRestClient remoteRestClient) {
    }

    @Override
    public void onResult(boolean result) {
        LogUcs.i("RemoteRestClient",
                "developer Networkkit init " + (result ? " success" : " failed"));
    }
}

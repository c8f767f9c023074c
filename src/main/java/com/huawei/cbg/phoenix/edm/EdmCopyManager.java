/*
 * Holds one EdmDocVersionRequest built on a client from PhxEdmHttpClients, plus a map from task id
 * to in-flight Submit that CopyNetworkCallback clears when a request ends. SingletonHolder gives a
 * shared instance, though the constructor is also public.
 */
package com.huawei.cbg.phoenix.edm;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Submit;

import java.util.HashMap;

/**
 * Copy network manager.
 *
 */
public final class EdmCopyManager {
    public final EdmDocVersionRequest copyNetwork;

    public final HashMap<String, Submit> submits = new HashMap<>();

    public static final class SingletonHolder {
        public static final EdmCopyManager instance = new EdmCopyManager();
    }

    public EdmCopyManager() {
        HttpClient httpClient = PhxEdmHttpClients.createHttpClient();
        this.copyNetwork = new EdmDocVersionRequest(httpClient);
    }
}

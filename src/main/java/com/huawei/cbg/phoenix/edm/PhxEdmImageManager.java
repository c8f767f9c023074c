/*
 * Process-wide holder for image requests: one PhxEdmImageNetwork on its own HttpClient, plus a map
 * from taskId to in-flight Submit whose entries PhxEdmImageResponseCallback removes when a request
 * ends.
 */
package com.huawei.cbg.phoenix.edm;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Submit;

import java.util.HashMap;

/**
 * image manager
 */
public final class PhxEdmImageManager {
    public final PhxEdmImageNetwork network;
    public final HashMap<String, Submit> submits = new HashMap<>();

    public PhxEdmImageManager() {
        HttpClient httpClient = PhxEdmHttpClients.createHttpClient();
        this.network = new PhxEdmImageNetwork(httpClient);
    }

    /**
     * INSTANCE is created on first access to this holder class, under the JVM's
     * class-initialisation rules.
     */
    public static final class InstanceHolder {
        public static final PhxEdmImageManager INSTANCE = new PhxEdmImageManager();
    }
}

/*
 * Owns one HTTP client for destroy requests and a map from task id to in-flight Submit.
 * destroyTask adds entries and DestroyCallback removes them.
 */
package com.huawei.cbg.phoenix.edm;

import android.text.TextUtils;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Submit;

import java.util.HashMap;

public final class DestroyTaskManager {

    /**
     * Created lazily on first access to Holder.INSTANCE, so the client is built only when a
     * destroy is first run.
     */
    public static final class Holder {
        public static final DestroyTaskManager INSTANCE = new DestroyTaskManager();
    }

    public final HashMap<String, Submit> tasks = new HashMap<>();

    public final DestroyRequestBuilder destroyNetwork;

    public DestroyTaskManager() {
        HttpClient httpClient = PhxEdmHttpClients.createHttpClient();
        destroyNetwork = new DestroyRequestBuilder(httpClient);
    }

    void removeTask(String taskId) {
        // Null and empty ids are skipped, matching destroyTask, which stores only non-empty ids.
        if (!TextUtils.isEmpty(taskId)) {
            tasks.remove(taskId);
        }
    }

}

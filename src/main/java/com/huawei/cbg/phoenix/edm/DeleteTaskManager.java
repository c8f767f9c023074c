/*
 * Owns one HTTP client for deletes and a map from task id to the in-flight Submit. deleteTask
 * fills the map and DeleteCallback empties it when the request ends.
 */
package com.huawei.cbg.phoenix.edm;

import android.text.TextUtils;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Submit;

import java.util.HashMap;

public final class DeleteTaskManager {

    /**
     * The instance is built the first time Holder is touched, so the HTTP client is not created
     * until a delete needs it.
     */
    public static final class Holder {
        public static final DeleteTaskManager INSTANCE = new DeleteTaskManager();
    }

    public final HashMap<String, Submit> tasks = new HashMap<>();

    public final DeleteRequestBuilder deleteNetwork;

    public DeleteTaskManager() {
        HttpClient httpClient = PhxEdmHttpClients.createHttpClient();
        deleteNetwork = new DeleteRequestBuilder(httpClient);
    }

    void removeTask(String taskId) {
        // TextUtils.isEmpty treats null and "" alike, so neither is looked up. deleteTask never
        // stores such ids anyway.
        if (!TextUtils.isEmpty(taskId)) {
            tasks.remove(taskId);
        }
    }
}

/*
 * Eagerly created shared holder of the upload network client and a map from task id to in-flight
 * Submit. UploadCallbackWrapper removes an entry when its upload succeeds or fails.
 */
package com.huawei.cbg.phoenix.edm;

import android.text.TextUtils;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Submit;

import java.util.HashMap;

public final class UploadTaskManager {
    public static final UploadTaskManager INSTANCE = new UploadTaskManager();

    public final PhxEdmUploadNetwork uploadNetwork;

    public final HashMap<String, Submit> tasks = new HashMap<>();

    public UploadTaskManager() {
        HttpClient httpClient = PhxEdmHttpClients.createHttpClient();
        uploadNetwork = new PhxEdmUploadNetwork(httpClient);
    }

    void removeTask(String taskId) {
        // TextUtils.isEmpty treats null and "" alike, so both kinds of id are skipped rather than
        // looked up.
        if (!TextUtils.isEmpty(taskId)) {
            tasks.remove(taskId);
        }
    }

}

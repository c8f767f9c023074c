/*
 * Relays the result of one destroy request to the caller's callback. It first removes the
 * request's id from the destroy manager's task map, so completed requests stop being tracked
 * whether they failed or got a response.
 */
package com.huawei.cbg.phoenix.edm;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.manager.callback.IPhxEdmDelAndDesCallback;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;

public final class DestroyCallback extends Callback {
    public final DestroyTaskManager manager;

    public final String taskId;

    public final IPhxEdmDelAndDesCallback callback;

    public DestroyCallback(DestroyTaskManager manager, String taskId, IPhxEdmDelAndDesCallback callback) {
        this.manager = manager;
        this.taskId = taskId;
        this.callback = callback;
    }

    @Override
    public void onFailure(Submit submit, Throwable throwable) {
        PhX.log().i("phx:edm:PhxEdmDestroyTaskManager", "fail : " + throwable.getMessage());
        manager.removeTask(taskId);
        // A failure reaches the caller as code -1 plus the throwable's message. If the submit or
        // the callback is null, an error is logged instead and the caller hears nothing.
        if (submit != null && callback != null) {
            callback.onFailure(-1, throwable.getMessage());
        } else {
            PhX.log().e("phx:edm:PhxEdmNetwork", "submit,callback one is null");
        }
    }

    @Override
    public void onResponse(Submit submit, Response response) throws IOException {
        PhX.log().i("phx:edm:PhxEdmDestroyTaskManager", "success : ");
        manager.removeTask(taskId);
        // Parsing and callback dispatch go through the shared static handler, after the task entry
        // has been removed.
        PhxEdmNetwork.handleResponse(submit, response, callback);
    }
}

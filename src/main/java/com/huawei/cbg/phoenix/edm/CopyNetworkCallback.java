/*
 * Turns the HTTP client's completion of a copy request into a call on an IPhxEdmCopyCallback. Both
 * outcomes first drop the task's Submit from the manager's submits map by task id, then report the
 * result. Transport failures are reported as code -1. Non-2xx responses carry the HTTP code and
 * the raw error body. For 2xx responses, the body is parsed into a result bean, and a status of
 * 200 in that bean means success. Nothing here posts to the UI thread, so the copy callback runs
 * on whatever thread the client calls back on.
 */
package com.huawei.cbg.phoenix.edm;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.manager.callback.IPhxEdmCopyCallback;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;

/**
 * The callback of copy version start
 */
public final class CopyNetworkCallback extends Callback {
    private final String taskId;

    private final IPhxEdmCopyCallback callback;

    private final EdmCopyManager manager;

    public CopyNetworkCallback(EdmCopyManager manager, String taskId, IPhxEdmCopyCallback callback) {
        this.manager = manager;
        this.taskId = taskId;
        this.callback = callback;
    }

    @Override
    public void onFailure(Submit call, Throwable throwable) {
        // A null or empty task id skips the removal, so whatever the map holds under that key is
        // left alone.
        if (!TextUtils.isEmpty(taskId)) {
            manager.submits.remove(taskId);
        }
        // The copy callback is used through its general Callback supertype, which supplies
        // onSuccess and onFailure(int, String).
        com.huawei.cbg.phoenix.callback.Callback resultCallback = callback;
        // If the call or the callback is null, nothing is reported to the caller; the case is only
        // logged.
        if (call != null && resultCallback != null) {
            String message;
            // The failure code here is always -1. The message is the throwable's own message,
            // which may itself be null, or a fixed text when no throwable was passed.
            if (throwable != null) {
                message = throwable.getMessage();
            } else {
                message = "copy file on failure";
            }
            PhX.log().i("phx:edm:PhxEdmCopyNetwork", "fail result : " + message);
            resultCallback.onFailure(-1, message);
        } else {
            PhX.log().e("phx:edm:PhxEdmCopyNetwork", "one is null");
        }
    }

    @Override
    public void onResponse(Submit call, Response response) {
        if (!TextUtils.isEmpty(taskId)) {
            manager.submits.remove(taskId);
        }
        com.huawei.cbg.phoenix.callback.Callback resultCallback = callback;
        if (call != null && response != null && resultCallback != null) {
            try {
                // The body text is read once and reused three ways: it is logged, it is parsed on
                // 2xx, and it is passed as the failure message on non-2xx.
                String result = (response.isSuccessful() ? (ResponseBody) response.getBody() : response.getErrorBody()).string();
                PhX.log().i("phx:edm:PhxEdmCopyNetwork", "success result : " + result);
                int code;
                // Example: HTTP 404 with an error body of text T gives onFailure(404, T), with no
                // JSON parsing.
                if (!response.isSuccessful()) {
                    PhX.log().e("phx:edm:PhxEdmCopyNetwork", "fail, code is not success");
                    code = response.getCode();
                } else {
                    // PhxEdmCopyResultType supplies the generic bean type to Gson. An empty body
                    // makes Gson return null, which is reported below as -1 "empty result".
                    PhxEdmResultBean bean = new Gson().fromJson(result, new PhxEdmCopyResultType().getType());
                    if (bean == null) {
                        resultCallback.onFailure(-1, "empty result");
                        return;
                    }
                    // A 2xx reply whose bean says status 500 with message M ends as onFailure(500,
                    // M); only a status of 200 reaches onSuccess.
                    if (bean.getStatus() == 200) {
                        resultCallback.onSuccess(bean);
                        return;
                    }
                    PhX.log().e("phx:edm:PhxEdmCopyNetwork", "fail, code is not success");
                    code = bean.getStatus();
                    result = bean.getMessage();
                }
                resultCallback.onFailure(code, result);
            } catch (IOException | JsonParseException e) {
                // A failure to read or parse the body becomes -1.
                resultCallback.onFailure(-1, "exception" + e.getMessage());
            }
        } else {
            PhX.log().e("phx:edm:PhxEdmCopyNetwork", "one is null");
        }
    }
}

/*
 * Network-layer callback for one image request. On either outcome it first drops its taskId from
 * the manager's submits map. It then reports to the optional IPhxEdmImageCallback, directly with
 * code -1 on failure or through PhxEdmImageNetwork.handleImageResponse on a response.
 */
package com.huawei.cbg.phoenix.edm;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.image.callback.IPhxEdmImageCallback;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;

/**
 * PhX Edm Image Response Callback.
 */
public final class PhxEdmImageResponseCallback extends Callback {
    @Nullable
    public final String taskId;
    @Nullable
    public final IPhxEdmImageCallback callback;
    public final PhxEdmImageManager manager;

    public PhxEdmImageResponseCallback(PhxEdmImageManager manager, @Nullable String taskId,
                                       @Nullable IPhxEdmImageCallback callback) {
        this.manager = manager;
        this.taskId = taskId;
        this.callback = callback;
    }

    @Override
    public void onFailure(Submit submit, Throwable throwable) {
        // Removing the entry first keeps the map from holding finished requests; a null or empty
        // taskId is skipped.
        if (!TextUtils.isEmpty(taskId)) {
            manager.submits.remove(taskId);
        }
        PhX.log().e("phx:edm:PhxEdmImageNetwork", "imageResponseFail");
        // With no submit or no callback nothing is reported; the message falls back to fixed text
        // when there is no throwable.
        if (submit != null && callback != null) {
            String message;
            if (throwable != null) {
                message = throwable.getMessage();
            } else {
                message = "image on failure";
            }
            PhX.log().e("phx:edm:PhxEdmImageNetwork", "fail result : " + message);
            callback.onFailure(-1, message);
        } else {
            PhX.log().e("phx:edm:PhxEdmImageNetwork", "imageResponseFail one is null");
        }
    }

    @Override
    public void onResponse(Submit submit, Response response) throws IOException {
        if (!TextUtils.isEmpty(taskId)) {
            manager.submits.remove(taskId);
        }
        // The null checks for submit, response and callback happen inside handleImageResponse.
        PhxEdmImageNetwork.handleImageResponse(submit, response, callback);
    }
}

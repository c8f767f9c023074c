/*
 * Contract for EDM uploads: each upload overload returns a task ID, and cancelLoad takes that ID
 * to stop the upload. The first overload also takes extra string parameters and the
 * PhxEdmUploadCallback type.
 */
package com.huawei.cbg.phoenix.edm3.upload;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.edm.PhxEdmUploadCallback;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadParams;
import com.huawei.cbg.phoenix.edm3.upload.callback.IPhxEdmUploadCallback;

import java.util.Map;

@Keep
public interface IPhxEdmUpload {
    String upload(
            PhxEdmUploadParams uploadParams,
            Map<String, String> extendParams,
            PhxEdmUploadCallback callback);

    String upload(PhxEdmUploadParams uploadParams, IPhxEdmUploadCallback callback);

    /**
     * 根据upload 返回的taskId 取消上传
     *
     * @param taskId
     */
    void cancelLoad(String taskId);
}

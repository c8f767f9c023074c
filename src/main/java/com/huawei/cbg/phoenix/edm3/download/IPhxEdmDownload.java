package com.huawei.cbg.phoenix.edm3.download;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.edm3.download.bean.PhxEdmDownloadParams;
import com.huawei.cbg.phoenix.edm3.download.callback.IPhxEdmDownloadCallback;

/**
 * EDM download: starts a download and cancels it by the task id it gave.
 */
@Keep
public interface IPhxEdmDownload {
    String download(PhxEdmDownloadParams downloadParams, IPhxEdmDownloadCallback callback);

    void cancelLoad(String taskId);
}

package com.huawei.cbg.phoenix.edm3.download.callback;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.callback.ProgressCallback;
import com.huawei.cbg.phoenix.edm3.download.bean.PhxEdmDownloadResultBean;

/**
 * Progress and outcome of an EDM download.
 */
@Keep
public interface IPhxEdmDownloadCallback extends ProgressCallback<PhxEdmDownloadResultBean> {
}

package com.huawei.cbg.phoenix.edm3.upload.callback;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.callback.ProgressCallback;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadResultBean;

/**
 * Progress and outcome of an EDM upload.
 */
@Keep
public interface IPhxEdmUploadCallback extends ProgressCallback<PhxEdmResultBean<PhxEdmUploadResultBean>> {
}

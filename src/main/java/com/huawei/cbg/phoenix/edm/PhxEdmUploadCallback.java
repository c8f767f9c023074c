package com.huawei.cbg.phoenix.edm;

import com.huawei.cbg.phoenix.callback.ProgressCallback;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadResultBean;

/**
 * EDM upload result callback with progress
 */
public interface PhxEdmUploadCallback extends ProgressCallback<PhxEdmResultBean<PhxEdmUploadResultBean>> {

}

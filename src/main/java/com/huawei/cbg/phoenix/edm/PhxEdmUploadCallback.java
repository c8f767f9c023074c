package com.huawei.cbg.phoenix.edm;

import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadResultBean;
import com.huawei.cbg.phoenix.filetransfer.network.callback.Progress;

/**
 * EDM upload result callback with progress
 */
public interface PhxEdmUploadCallback extends Callback<PhxEdmResultBean<PhxEdmUploadResultBean>>, Progress {

}

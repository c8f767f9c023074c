package com.huawei.cbg.phoenix.edm;

import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadResultBean;
import com.huawei.cbg.phoenix.filetransfer.FailedDetails;

import java.util.List;

/**
 * {@link PhxEdmUploadCallback} of a multi-file upload, told the outcome of all files at the end.
 */
public interface MultiUploadResultCallback extends PhxEdmUploadCallback {
    void onResult(int successCount, String successDetail, List<FailedDetails> failedDetails,
        List<PhxEdmResultBean<PhxEdmUploadResultBean>> results);
}

package com.huawei.cbg.phoenix.security.watermark;

import com.huawei.cbg.phoenix.security.watermark.bean.Result;

/**
 * Told, on the main thread, whether a watermarked picture was saved.
 */
public interface WatermarkCallback {
    void onSuccess(Result result);

    void onFailure(int error, String msg);
}

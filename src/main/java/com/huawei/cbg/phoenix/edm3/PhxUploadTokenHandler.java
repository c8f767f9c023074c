/*
 * Declares a single callback that returns a freshly obtained upload token string.
 */
package com.huawei.cbg.phoenix.edm3;

import androidx.annotation.Keep;

@Keep
public interface PhxUploadTokenHandler {

    /**
     * 重新获取上传token
     */
    String refreshToken();

}

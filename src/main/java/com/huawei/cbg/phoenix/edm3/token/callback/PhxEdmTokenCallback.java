package com.huawei.cbg.phoenix.edm3.token.callback;

import androidx.annotation.Keep;

/**
 * Told the EDM or IAM token that was fetched, or why none was.
 */
@Keep
public interface PhxEdmTokenCallback {
    void token(String token);

    void fail(int code, String errorMsg);
}

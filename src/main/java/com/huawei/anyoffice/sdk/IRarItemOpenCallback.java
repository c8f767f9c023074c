package com.huawei.anyoffice.sdk;

import android.app.Activity;

/**
 * Lets the host app open a file taken out of an archive, instead of the SDK's reader.
 */
public interface IRarItemOpenCallback {
    void openDoc(Activity activity, String filePath, String openMode);
}

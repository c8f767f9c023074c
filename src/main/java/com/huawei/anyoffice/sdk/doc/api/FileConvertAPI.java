package com.huawei.anyoffice.sdk.doc.api;

import android.content.Context;
import android.webkit.WebResourceResponse;

/**
 * Serves sandbox files to the viewer's web view, decrypted.
 */
public interface FileConvertAPI {
    WebResourceResponse createWebResourceResource(String filePath, Context context);

    boolean isFileExist(String filePath);
}

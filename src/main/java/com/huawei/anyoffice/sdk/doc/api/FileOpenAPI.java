/*
 * Declares the document-opening contract: recommended apps per MIME type, the user name carried by
 * an intent, opening a document and finding a path's MIME type.
 */
package com.huawei.anyoffice.sdk.doc.api;

import android.content.Intent;

import com.huawei.anyoffice.sdk.doc.OpenDocOption;
import com.huawei.anyoffice.sdk.doc.SecReader.RecommendedAppInfo;
import com.huawei.anyoffice.sdk.exception.NoRecommendedAppException;

import java.util.List;

/**
 * Opens sandbox documents: in an archive browser, the SDK's viewer, the office app or a
 * recommended app.
 */
public interface FileOpenAPI {
    /**
     * Each setRecommendedApp overload takes some of the RecommendedAppInfo fields; this one takes
     * a list of them.
     */
    boolean setRecommendedApp(List<RecommendedAppInfo> recommendedAppInfos);

    boolean setRecommendedApp(String packageName, String mimeType);

    boolean setRecommendedApp(String packageName, String appName, String mimeType);

    boolean setRecommendedApp(String packageName, String appName, String miniVersionName, String mimeType);

    String getUserName(Intent intent);

    boolean openDocWithSDK(OpenDocOption option) throws NoRecommendedAppException;

    int openFile(OpenDocOption option);

    String getMIMEType(String pathName);
}

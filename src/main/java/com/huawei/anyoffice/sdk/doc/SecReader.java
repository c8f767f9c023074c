package com.huawei.anyoffice.sdk.doc;

import android.content.Context;

import com.huawei.anyoffice.sdk.doc.impl.SecReaderImpl;
import com.huawei.anyoffice.sdk.exception.NoRecommendedAppException;

/**
 * Opens sandbox documents for the SDK's own screens.
 */
public class SecReader {
    /**
     * An app recommended for opening one MIME type.
     */
    public static class RecommendedAppInfo {
        public String mimeType;
        public String packageName;
        public String appName;
        public String miniVersionName;
    }

    /**
     * Opens the file as the document dispatch decides.
     *
     * @return whether opening started
     * @throws NoRecommendedAppException when the file needs an app that is not installed
     */
    public boolean openDocWithSDK(Context context, String filePath, String packageName, String openMode)
            throws NoRecommendedAppException {
        OpenDocOption option = new OpenDocOption();
        option.context = context;
        option.filePath = filePath;
        option.setPackageName(packageName);
        option.setOpenMode(openMode);
        return SecReaderImpl.asInterface().openDocWithSDK(option);
    }
}

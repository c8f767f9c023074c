/*
 * Declares the viewer's file operations: type and name lookup, existence and length, a size check
 * against a limit, and serving a file to a web view. getAllowSize builds a SizeLimit, which
 * isOverSize and isEmptySize then judge.
 */
package com.huawei.anyoffice.sdk.doc.api;

import android.content.Context;
import android.webkit.WebResourceResponse;

import com.huawei.anyoffice.sdk.exception.FileOpenFailedException;

/**
 * File questions and actions of the document viewer.
 */
public interface FileOperAPI {
    /**
     * A file's size against the viewer's limit.
     */
    class SizeLimit {
        public final long size;
        public final long maxSize;

        /**
         * Both values are final, so a limit cannot change once built.
         */
        public SizeLimit(long size, long maxSize) {
            this.size = size;
            this.maxSize = maxSize;
        }
    }

    WebResourceResponse createWebResourceResource(String filePath, Context context);

    boolean canOpenWithSDK(String fileType);

    /**
     * Declared to throw FileOpenFailedException, so callers must catch it or pass it on, unlike
     * the other lookups here.
     */
    String getFileType(String filePath) throws FileOpenFailedException;

    String getFileName(String filePath);

    boolean isFileExist(String filePath);

    void openFile(Context context, String filePath, String mimeType, String appId);

    long getFileLength(String filePath);

    SizeLimit getAllowSize(String filePath, String mimeType, long size);

    boolean isOverSize(SizeLimit limit);

    boolean isEmptySize(SizeLimit limit);

    boolean isSimpleImgType(String filePath);
}

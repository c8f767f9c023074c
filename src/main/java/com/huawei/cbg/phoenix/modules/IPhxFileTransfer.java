/*
 * Declares file transfers keyed by a request URI. Each reports through a callback typed by its
 * result: File for downloads, InputStream for image preview, and String for uploads and file
 * preview.
 */
package com.huawei.cbg.phoenix.modules;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.huawei.cbg.phoenix.callback.ProgressCallback;
import com.huawei.cbg.phoenix.callback.ProgressResultsCallback;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * File transfer module: download, upload and preview files by URI. The methods that start a
 * transfer return its id.
 */
public interface IPhxFileTransfer extends IPhxModule {
    /**
     * Cancelling needs both the request URI and a file key, so the caller must keep that pair from
     * when the transfer started.
     */
    void cancel(String requestUri, String fileKey);

    String downloadFile(String requestUri, File filePath, ProgressCallback<File> callback);

    String downloadPackageFile(String requestUri, File filePath, ProgressCallback<File> callback);

    void previewImage(String requestUri, ProgressCallback<InputStream> callback);

    String previewFile(String requestUri, ProgressCallback<String> callback);

    /**
     * Loads straight into the ImageView and shows errorResId on failure; no callback or id is
     * returned.
     */
    void loadImage(String requestUri, Activity activity, ImageView destImage, int errorResId);

    String uploadFile(String requestUri, File filePath, ProgressCallback<String> callback);

    /**
     * Sends several files in one call and reports through a ProgressResultsCallback instead of a
     * single-result ProgressCallback.
     */
    String uploadFiles(String requestUri, Map<String, String> filesMap, ProgressResultsCallback<String> callback);

    boolean isSupported(Uri uri);
}

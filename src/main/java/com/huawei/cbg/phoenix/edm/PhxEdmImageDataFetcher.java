/*
 * Lets Glide load an EDM image as an InputStream: loadData turns the image description into
 * single-document download params aimed at an image cache folder in the app's external cache and
 * starts the download through PhxEdm. When the download reports success or failure, delivery moves
 * to a background thread, where the downloaded file is opened and handed to Glide or an error is
 * reported. The opened stream is kept in a field until Glide calls cleanup, and cancel passes on
 * the id that download returned.
 */
package com.huawei.cbg.phoenix.edm;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.PhxEdm;
import com.huawei.cbg.phoenix.edm3.download.bean.PhxEdmDownloadParams;
import com.huawei.cbg.phoenix.edm3.download.bean.PhxEdmDownloadResultBean;
import com.huawei.cbg.phoenix.edm3.download.callback.IPhxEdmDownloadCallback;
import com.huawei.cbg.phoenix.edm3.glide.bean.PhxEdmImage;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Edm image DataFetcher
 */
public final class PhxEdmImageDataFetcher implements DataFetcher<InputStream> {
    private static final String TAG = "phx:edm:PhxEdmImageDataFetcher";

    /**
     * width and height are only logged in loadData; the download request does not use them.
     */
    public final PhxEdmImage image;
    public final int width;
    public final int height;
    /**
     * Set from the return of download: a task id, a cached file path, or null; cancel passes it on
     * unchanged.
     */
    public String taskId;

    /**
     * Volatile because it is written on the background thread that opens the file and read by
     * cleanup, which may run on another thread.
     */
    private volatile InputStream stream;

    public PhxEdmImageDataFetcher(PhxEdmImage image, int width, int height) {
        this.image = image;
        this.width = width;
        this.height = height;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        PhX.log().i(TAG, "loadData");
        String folderPath = "";
        // If the canonical path cannot be resolved, the error is only logged and folderPath stays
        // empty, so the download runs with no folder path set.
        try {
            File destDir = new File(PhX.getApplicationContext().getExternalCacheDir(), "phx_edm_image_disk_cache");
            folderPath = destDir.getCanonicalPath();
        } catch (IOException ex) {
            PhX.log().e(TAG, "getEdmDownloadParams : " + ex.getMessage());
        }
        PhxEdmDownloadParams edmDownloadParams = new PhxEdmDownloadParams();
        edmDownloadParams.setFolderPath(folderPath);
        edmDownloadParams.setSingleDoc(new PhxEdmDownloadParams.EdmDoc(image.getDocId(), image.getDocVersion()));
        edmDownloadParams.setProjectId(image.getProjectId());
        edmDownloadParams.setSubType(image.getSubType());
        edmDownloadParams.setFileName(image.getFileName());
        edmDownloadParams.setDownloadEdmToken(image.getToken());
        edmDownloadParams.setIAMToken(image.getIAMToken());
        edmDownloadParams.setIAmAccount(image.getIAmAccount());
        edmDownloadParams.setIAmSecret(image.getIAmSecret());
        edmDownloadParams.setHicInfo(image.getHicInfo());
        edmDownloadParams.setDownloadEdmUrl(image.getUrl());
        edmDownloadParams.setAppId(image.getAppId());
        edmDownloadParams.setEdmBaseUrl(image.getEdmBaseUrl());
        PhX.log().i(TAG, "getEdmDownloadParams : " + width + "," + height);
        taskId = PhxEdm.getInstance().download(edmDownloadParams, new IPhxEdmDownloadCallback() {
            @Override
            public void onProgress(final int progress) {
                PhX.log().d(TAG, "loadData onProgress " + progress);
            }

            @Override
            public void onSuccess(final PhxEdmDownloadResultBean downloadFile) {
                PhX.log().i(TAG, "loadData onSuccess");
                // The download callbacks can arrive on the UI thread (a cache hit is posted
                // there), so opening the file is moved to a background thread.
                PxThreadUtils.postOnBackground(() -> deliverDownloadedFile(downloadFile, callback));
            }

            @Override
            public void onFailure(final int code, final String errorMessage) {
                PhX.log().e(TAG, "loadData onFailure " + code + ", " + errorMessage);
                // The Glide failure carries the image, the code and the message in its text.
                PxThreadUtils.postOnBackground(() -> deliverError(code, errorMessage, callback));
            }

            private void deliverDownloadedFile(@NonNull final PhxEdmDownloadResultBean downloadFile,
                                               @NonNull final DataCallback<? super InputStream> callback) {
                readFileAndDeliver(downloadFile, callback);
            }

            private void deliverError(final int code, final String errorMessage,
                                      @NonNull final DataCallback<? super InputStream> callback) {
                callback.onLoadFailed(new Exception(image + " edm image download failed " + code + ", " + errorMessage));
            }
        });
    }

    private void readFileAndDeliver(PhxEdmDownloadResultBean downloadFile,
        DataCallback<? super InputStream> callback) {
        File file = PhxFileUtils.getFileByPath(downloadFile.getDocAllPath());
        // The stream stays open after onDataReady returns and is closed in cleanup.
        try {
            // A missing or unreadable file throws FileNotFoundException, an IOException, and is
            // reported to Glide as a load failure instead.
            stream = new FileInputStream(file);
            callback.onDataReady(stream);
        } catch (IOException e) {
            PhX.log().e(TAG, image + "edm image not found file " + file);
            callback.onLoadFailed(new Exception(image + "edm image not found file " + file));
        }
    }

    /**
     * Closes the stream that readFileAndDeliver delivered.
     */
    @Override
    public void cleanup() {
        // Reads the volatile field once so the null check and the close act on the same stream; if
        // no file was opened, nothing is closed.
        InputStream current = stream;
        if (current != null) {
            try {
                current.close();
            } catch (IOException e) {
                PhX.log().e(TAG, "cleanup close : " + e.getMessage());
            }
        }
    }

    @Override
    public void cancel() {
        PhxEdm.getInstance().cancelLoad(taskId);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Reported as remote even when the file came from the EDM file cache.
        return DataSource.REMOTE;
    }
}

/*
 * Downloads a URL asynchronously with OkHttp and streams the response body into a file, reporting
 * progress, success or failure to a listener. download builds its own client with the app's SSL
 * socket factory and 60-second timeouts, adds cookie and User-Agent headers, and enqueues the
 * call. The callback reports a non-2xx status itself and hands any other response to dealResponse.
 * dealResponse prepares the directory through mkDirs, then copies the body in 2048-byte chunks
 * while computing a percentage. Listener methods are invoked on OkHttp's callback thread rather
 * than the thread that called download.
 */
package com.huawei.partner360library.util;

import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.update.SSLSocketClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载工具
 *
 */
public class DownloadUtil {

    private static final String TAG = DownloadUtil.class.getCanonicalName();

    private final OkHttpClient okHttpClient;

    /**
     * Callbacks for one download; for a call that reaches the copy loop, either onDownloadSuccess
     * or onDownloadFailed ends it, with any onDownloading calls before.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         *
         * @param file The file.
         */
        void onDownloadSuccess(File file);

        /**
         * 下载进度
         *
         * @param progress The progress.
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         *
         * @param message Download failed message.
         */
        void onDownloadFailed(String message);
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * Each call builds a new instance, so no client or state is shared between callers.
     */
    public static DownloadUtil get() {
        return new DownloadUtil();
    }

    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的目录
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final String fileName,
                         final OnDownloadListener listener) {
        // A client is built per download call, with connect, write and read timeouts of 60 seconds
        // each and the socket factory taken from the application context.
        OkHttpClient client = new OkHttpClient.Builder().sslSocketFactory(NetWorkUtil.getSSLSocketFactory(Partner360LibraryApplication.getAppContext()), SSLSocketClient.getTrustX509Manager())
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60,TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).build();
        // The cookie value includes the variable token, so the request carries the current
        // session.
        String cookies = CookieManager.INSTANCE.getCookieWithVariableToken();
        String userAgent = CommonUtils.getUserAgent(Partner360LibraryApplication.getAppContext());
        Request request = new Request.Builder().header("cookie",cookies).header("User-Agent",userAgent).url(url).build();
        // enqueue returns at once; everything below runs later on OkHttp's dispatcher thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                PhX.log().e(TAG, "Download Failed : " + e.getMessage());
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // isSuccessful covers status codes 200 to 299; the response is closed before
                // reporting so its connection is released, and code() still returns the status
                // after close.
                if (!response.isSuccessful()) {
                    PhX.log().e(TAG, "Download Failed with code : " + response.code());
                    response.close();
                    listener.onDownloadFailed("HTTP " + response.code());
                    return;
                }
                dealResponse(response, saveDir, fileName, listener);
            }
        });
    }

    /**
     * imgName is used as the target file name inside saveDir.
     */
    private void dealResponse(Response response, String saveDir, String imgName, OnDownloadListener listener) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        try {
            long total = 0;
            // The directory step runs before the body is checked, so it happens even when the body
            // turns out to be null.
            String savePath = mkDirs(saveDir);
            ResponseBody responseBody = response.body();
            // A null body only logs and returns, with no listener callback.
            if (responseBody == null) {
                PhX.log().e(TAG, "dealResponse ==> response body is null!");
                return;
            }
            is = responseBody.byteStream();
            // OkHttp returns -1 here when the server sends no length, and no progress is then
            // reported.
            long sum = responseBody.contentLength();
            PhX.log().i(TAG, "Total byte:" + sum);
            File file = PhxFileUtils.newFile(savePath, imgName);
            // The stream is opened without append, so an existing file of the same name is
            // overwritten.
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                total += len;
                // 下载进度
                if (sum > 0) {
                    // Example: 1024 bytes read of a 4096-byte body gives 1024 / 4096 * 100 = 25;
                    // the cast truncates, so 99.9 is reported as 99.
                    int progress = (int) (total * 1.0f / sum * 100);
                    listener.onDownloading(progress);
                }
            }
            fos.flush();
            PhX.log().i(TAG, "Download Success !");
            // Success is reported only after the loop ends at end of stream and the data is
            // flushed.
            listener.onDownloadSuccess(file);
        } catch (Exception e) {
            PhX.log().e(TAG, "Download Failed with exception : " + e.getMessage());
            listener.onDownloadFailed(e.getMessage());
        } finally {
            // Each stream is closed in its own try so a failure closing the input does not skip
            // closing the output.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                PhX.log().e(TAG, "InputStream Exception : " + e.getMessage());
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                PhX.log().e(TAG, "FileOutputStream Exception : " + e.getMessage());
            }
        }
    }

    /**
     * @param saveDir 保存到本地的目录路径
     * @return 目录路径
     * @throws IOException 异常
     */
    private String mkDirs(String saveDir) throws IOException {
        // An existing path is deleted and remade as a directory, or as an empty file if mkdirs
        // fails. A path that does not exist is left uncreated here (PhxFileUtils.newFile creates
        // it). A failed delete, such as on a non-empty directory, is only logged.
        File file = new File(saveDir);
        if (file.exists()) {
            boolean result = file.delete();
            if (!result) {
                PhX.log().e(TAG, "Download file already exist, delete failed!");
            } else {
                boolean newFileSuccess = file.mkdirs();
                if (!newFileSuccess) {
                    boolean flag = file.createNewFile();
                    if (flag) {
                        PhX.log().d(TAG, "create newFileSuccess !");
                    } else {
                        throw new IOException("Failed to create file");
                    }
                }
            }
        }
        // getCanonicalPath resolves relative and ".." segments and can itself throw IOException,
        // which dealResponse catches.
        return file.getCanonicalPath();
    }

    private static String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }
}

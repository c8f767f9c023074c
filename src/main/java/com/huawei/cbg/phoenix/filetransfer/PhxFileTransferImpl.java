/*
 * Runs each download or upload as a task on the IO background pool and sends it through a client
 * built from PhX.networkV5. Progress, success and caught I/O failures are posted to the callback
 * on the UI thread. Each transfer gets a random UUID as its id, which most entry points return.
 * send records the live Submit under that id in running, and cancel looks it up there. Downloads
 * stream through copy, which turns bytes read into a percentage, while uploads send one multipart
 * part per file through upload. Caught failures pass through fail, which logs the failure, removes
 * a partial temp file and reports either the HTTP status from HttpException or -1.
 */
package com.huawei.cbg.phoenix.filetransfer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.ProgressCallback;
import com.huawei.cbg.phoenix.callback.ProgressResultsCallback;
import com.huawei.cbg.phoenix.modules.IPhxFileTransfer;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.MultipartBody;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * File transfer over HTTP(S) with the Phoenix client (cookies, domain rules, trust): downloads to
 * a file or memory, multipart uploads. Each transfer runs in the background, reports on the main
 * thread and has an id that {@link #cancel} takes.
 */
public class PhxFileTransferImpl implements IPhxFileTransfer {
    private static final String TAG = "phx:core:PhxFileTransferImpl";

    /** Code of a transfer that failed without an HTTP answer. */
    private static final int ERROR_IO = -1;

    /** Code of a call with missing or wrong arguments. */
    private static final int ERROR_PARAMS = 30000;

    private final Context context;

    /**
     * Maps a task id to the Submit in flight for it: send puts the entry, and each task's finally
     * block or end removes it. A batch reuses one id for all its files, so the entry holds the
     * Submit of the file being sent.
     */
    private final Map<String, Submit<ResponseBody>> running = new ConcurrentHashMap<>();

    /** Ids of the batch uploads that run and have not been cancelled. */
    private final Set<String> batches = ConcurrentHashMap.newKeySet();

    public PhxFileTransferImpl(Context context) {
        // Only the application context is kept. It serves previewFile's getCacheDir and does not
        // tie this object to the lifetime of a passed Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void cancel(String requestUri, String fileKey) {
        // fileKey is the id a transfer method returned. Dropping it from batches stops a batch
        // before its next file. The Submit found in running is cancelled, which ends the request
        // now in flight. An unknown or finished id finds nothing and does nothing.
        batches.remove(fileKey);
        Submit<ResponseBody> submit = running.remove(fileKey);
        if (submit != null) {
            submit.cancel();
        }
    }

    @Override
    public String downloadFile(String requestUri, File filePath, ProgressCallback<File> callback) {
        // Bad arguments are reported at once on the calling thread instead of being posted to the
        // UI thread. The empty string returned in place of an id matches no task.
        if (requestUri == null || filePath == null) {
            callback.onFailure(ERROR_PARAMS, "params error");
            return "";
        }
        String id = UUID.randomUUID().toString();
        PxThreadUtils.postOnIoBackground(() -> {
            // Bytes go to a sibling file with .tmp appended, e.g. /data/a.zip.tmp for /data/a.zip,
            // so filePath only appears once the whole body has been written. On failure, fail
            // deletes the partial file.
            File temp = new File(filePath.getPath() + ".tmp");
            try (ResponseBody body = fetch(id, requestUri);
                 OutputStream out = new FileOutputStream(temp)) {
                copy(body, out, callback);
                // Closed before the rename so every byte is written to temp before it takes
                // filePath's name. A failed rename becomes an IOException, which is reported as -1
                // and removes the temp file.
                out.close();
                if (!temp.renameTo(filePath)) {
                    throw new IOException("rename to " + filePath + " failed");
                }
                PxThreadUtils.runOnUiThread(() -> callback.onSuccess(filePath));
            } catch (HttpException e) {
                fail(callback, e.code, e.getMessage(), temp);
            } catch (IOException e) {
                fail(callback, ERROR_IO, e.getMessage(), temp);
            } finally {
                // Runs after success, failure and cancel alike, so a finished task leaves no entry
                // behind.
                running.remove(id);
            }
        });
        return id;
    }

    @Override
    public String downloadPackageFile(String requestUri, File filePath, ProgressCallback<File> callback) {
        return downloadFile(requestUri, filePath, callback);
    }

    @Override
    public void previewImage(String requestUri, ProgressCallback<InputStream> callback) {
        String id = UUID.randomUUID().toString();
        PxThreadUtils.postOnIoBackground(() -> {
            try (ResponseBody body = fetch(id, requestUri)) {
                // The whole body is buffered in memory, so the stream handed to onSuccess is
                // already complete and needs no network access or closing on the UI thread.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(body, out, callback);
                InputStream in = new ByteArrayInputStream(out.toByteArray());
                PxThreadUtils.runOnUiThread(() -> callback.onSuccess(in));
            } catch (HttpException e) {
                fail(callback, e.code, e.getMessage(), null);
            } catch (IOException e) {
                fail(callback, ERROR_IO, e.getMessage(), null);
            } finally {
                running.remove(id);
            }
        });
    }

    /**
     * Downloads the file into the app's cache and gives its path.
     */
    @Override
    public String previewFile(String requestUri, ProgressCallback<String> callback) {
        String name = Uri.parse(requestUri).getLastPathSegment();
        File file = new File(context.getCacheDir(), "preview_" + UUID.randomUUID() + "_" + (name == null ? "file" : name));
        // The returned id is downloadFile's, so cancel works on it. The adapter passes progress
        // and failure through unchanged and turns the File into its path.
        return downloadFile(requestUri, file, new ProgressCallback<File>() {
            @Override
            public void onProgress(int progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onSuccess(File result) {
                callback.onSuccess(result.getPath());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void loadImage(String requestUri, Activity activity, ImageView destImage, int errorResId) {
        previewImage(requestUri, new ProgressCallback<InputStream>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(InputStream in) {
                // Runs on the UI thread like every posted callback here. A body that is not a
                // decodable image gives null and shows errorResId, just like a failed request.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    destImage.setImageBitmap(bitmap);
                } else {
                    destImage.setImageResource(errorResId);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                destImage.setImageResource(errorResId);
            }
        });
    }

    @Override
    public String uploadFile(String requestUri, File filePath, ProgressCallback<String> callback) {
        if (requestUri == null || filePath == null || !filePath.isFile()) {
            callback.onFailure(ERROR_PARAMS, "params error");
            return "";
        }
        String id = UUID.randomUUID().toString();
        PxThreadUtils.postOnIoBackground(() -> {
            try {
                String result = upload(id, requestUri, "file", filePath);
                PxThreadUtils.runOnUiThread(() -> {
                    // upload reports nothing while sending, so the only progress value is 100,
                    // posted just before success.
                    callback.onProgress(100);
                    callback.onSuccess(result);
                });
            } catch (HttpException e) {
                fail(callback, e.code, e.getMessage(), null);
            } catch (IOException e) {
                fail(callback, ERROR_IO, e.getMessage(), null);
            } finally {
                running.remove(id);
            }
        });
        return id;
    }

    /**
     * Uploads each file (part name to path) in its own request and tells the outcome of all of
     * them at the end.
     */
    @Override
    public String uploadFiles(String requestUri, Map<String, String> filesMap, ProgressResultsCallback<String> callback) {
        if (requestUri == null || filesMap == null || filesMap.isEmpty()) {
            callback.onFailure(ERROR_PARAMS, "params error");
            return "";
        }
        String id = UUID.randomUUID().toString();
        // Registered before the task is posted, so a cancel that arrives before the first file
        // already stops the batch.
        batches.add(id);
        PxThreadUtils.postOnIoBackground(() -> {
            List<String> results = new ArrayList<>();
            List<FailedDetails> failed = new ArrayList<>();
            int done = 0;
            for (Map.Entry<String, String> entry : filesMap.entrySet()) {
                // Checked once per file, so files not yet started after a cancel are neither sent
                // nor listed as failed.
                if (!batches.contains(id)) {
                    break;
                }
                try {
                    // Files are sent one after another under the same id. A missing file or an
                    // HTTP error lands in failed, and the loop goes on with the next file.
                    results.add(upload(id, requestUri, entry.getKey(), new File(entry.getValue())));
                } catch (IOException e) {
                    FailedDetails details = new FailedDetails();
                    details.setFileName(entry.getValue());
                    details.setErrorCode(e instanceof HttpException ? ((HttpException) e).code : ERROR_IO);
                    details.setErrorMessage(e.getMessage());
                    failed.add(details);
                }
                // Failures count too, and the division is integer: for 3 files progress goes 33,
                // 66, 100.
                int progress = ++done * 100 / filesMap.size();
                PxThreadUtils.runOnUiThread(() -> callback.onProgress(progress));
            }
            // Whether the loop finished or was cancelled, the id is dropped from running and
            // batches. onResult then gets the success count, a text such as 2/3 uploaded, the
            // failures, and the response bodies in map order.
            running.remove(id);
            batches.remove(id);
            int successCount = results.size();
            PxThreadUtils.runOnUiThread(() -> callback.onResult(successCount,
                successCount + "/" + filesMap.size() + " uploaded", failed, results));
        });
        return id;
    }

    @Override
    public boolean isSupported(Uri uri) {
        // Case-insensitive, so HTTP and Https pass. A URI without a scheme gives false, because
        // equalsIgnoreCase(null) is false.
        return "https".equalsIgnoreCase(uri.getScheme()) || "http".equalsIgnoreCase(uri.getScheme());
    }

    private ResponseBody fetch(String id, String url) throws IOException {
        // PxHttpsUtil.needCookie checks this header for true, so these requests are marked to
        // carry cookies.
        Request request = new Request.Builder().url(url).addHeader("needCookie", "true").build();
        return send(id, request).getBody();
    }

    private String upload(String id, String url, String name, File file) throws IOException {
        // Checked before building the request, so a missing path fails as an ordinary IOException,
        // reported as -1, without any network call.
        if (!file.isFile()) {
            throw new IOException("no file " + file);
        }
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(name, file.getName(),
                RequestBodyProviders.create(MediaType.parse("application/octet-stream"), file))
            .build();
        Request request = new Request.Builder().url(url).method("POST").addHeader("needCookie", "true")
            .requestBody(body).build();
        try (ResponseBody responseBody = send(id, request).getBody()) {
            // The body is read fully and closed here; a null body gives an empty result.
            return responseBody == null ? "" : responseBody.string();
        }
    }

    private Response<ResponseBody> send(String id, Request request) throws IOException {
        // A client is built for each request. The Submit is stored under the id before execute
        // blocks, so cancel from another thread can reach it while the request runs.
        Submit<ResponseBody> submit = PhX.networkV5().buildClient().build().newSubmit(request);
        running.put(id, submit);
        Response<ResponseBody> response = submit.execute();
        // An unsuccessful answer is closed and turned into HttpException, so callers only receive
        // bodies of successful responses. For example, a 404 gives code 404 and a message starting
        // with HTTP 404.
        if (!response.isSuccessful()) {
            response.close();
            throw new HttpException(response.getCode(), "HTTP " + response.getCode() + " " + response.getMessage());
        }
        return response;
    }

    /**
     * Copies the body into out in chunks of up to 8192 bytes. The body's input stream is closed
     * here, while out is left to the caller.
     */
    private static void copy(ResponseBody body, OutputStream out, ProgressCallback<?> callback) throws IOException {
        long total = body.getContentLength();
        long read = 0;
        int last = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.getInputStream()) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                read += n;
                // The value is the whole percentage read and is posted only when it rises: reads
                // of 8192, 8192 and 3616 bytes of 20000 give 40, 81 and 100. With a length of zero
                // or less it stays -1, never exceeds last, and nothing is posted.
                int progress = total > 0 ? (int) (read * 100 / total) : -1;
                if (progress > last) {
                    last = progress;
                    PxThreadUtils.runOnUiThread(() -> callback.onProgress(progress));
                }
            }
        }
    }

    /**
     * Logs the failure and then posts onFailure to the UI thread, the same thread that gets
     * success and progress.
     */
    private static void fail(ProgressCallback<?> callback, int code, String message, File temp) {
        PhX.log().e(TAG, "transfer failed: " + code + " " + message);
        // Only downloadFile passes a temp file; the others pass null. A temp file that cannot be
        // deleted is only logged, and the failure is still reported.
        if (temp != null && temp.exists() && !temp.delete()) {
            PhX.log().w(TAG, "temp file not deleted: " + temp);
        }
        PxThreadUtils.runOnUiThread(() -> callback.onFailure(code, message));
    }

    /** A request answered with an HTTP failure code. */
    private static final class HttpException extends IOException {
        private static final long serialVersionUID = 1L;

        /**
         * HTTP status of the answer, used as the callback's error code.
         */
        private final int code;

        HttpException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}

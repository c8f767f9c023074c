/*
 * Describes one download: URL, optional body and headers, target path and file name, byte range,
 * status and the callbacks to notify. Its identity is a key that defaults to the MD5 of the URL
 * plus the body text. equals, hashCode and the default temporary file name all derive from that
 * key, while compareTo orders requests by priority alone. The copy constructor duplicates a
 * request with its own header map but the same callback list.
 */
package com.huawei.hms.network.embeded;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.ProgressCallback;
import com.huawei.cbg.phoenix.util.PxStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public class DownloadRequest implements Comparable<DownloadRequest> {
    public static final String TAG = "DownloadRequest";
    public String url;
    public List<ProgressCallback<File>> callbacks;
    public Map<String, String> headers;
    public Object body;
    public String fileName;
    public String savePath;
    public String key;
    public String tempFileName;
    public String extra;
    public String oid;
    public int priority;
    public long start;
    public long end;
    public long totalSize;
    public int statusCode;
    public boolean resumable = false;
    public String prefKey;
    public boolean paused;
    /** The body is base64 text to decode into the file. */
    public boolean base64;
    public String className;
    public String methodName;
    public long startTime;

    public DownloadRequest() {
    }

    @Override
    public int compareTo(final DownloadRequest o) {
        // Ascending by priority: priority 1 against 5 gives -4, so the lower value sorts first.
        // Requests with equal priority compare as 0 even when their keys differ and equals returns
        // false.
        return this.getPriority() - o.getPriority();
    }

    public Object getBody() {
        return body;
    }

    public String getTempFileName() {
        // Computed once from the key and cached, for example key "abc" gives "abc.tmp"; calling
        // this can also compute and cache the key itself.
        if (PxStringUtils.isEmpty(tempFileName)) {
            tempFileName = getKey() + ".tmp";
        }
        return tempFileName;
    }

    /**
     * Copy constructor. Callbacks and body are shared with the source. Headers become an
     * independent map through a JSON round trip, so edits to one copy's headers do not reach the
     * other. A request without headers is copied without headers.
     */
    public DownloadRequest(DownloadRequest request) {
        this.url = request.url;
        this.callbacks = request.callbacks;
        // Covers the null case; a non-null map is replaced by the independent copy below.
        this.headers= request.headers;
        this.body = request.body;
        this.fileName = request.fileName;
        this.savePath = request.savePath;
        this.key = request.key;
        this.tempFileName = request.tempFileName;
        this.prefKey = request.prefKey;
        this.extra = request.extra;
        this.oid = request.oid;
        this.priority = request.priority;
        this.start = request.start;
        this.end = request.end;
        this.totalSize = request.totalSize;
        this.paused = request.paused;
        this.statusCode = request.statusCode;
        // base64, className, methodName and startTime are not copied and keep their defaults in
        // the new request.
        this.resumable = request.resumable;

        // 深拷贝headers
        if (request.headers != null) {
            String value = PhX.gson().toJson(request.headers);
            this.headers = (Map<String, String>) ((HashMap) PhX.gson().fromJson(value, HashMap.class)).clone();
        }
    }

    public DownloadRequest(Map<String, String> headers) {
        this.headers = headers;
    }

    public List<ProgressCallback<File>> getCallbacks() {
        return callbacks;
    }

    public String getPrefKey() {
        return prefKey;
    }

    public long getEnd() {
        return end;
    }

    public final String computeKey() {
        String keySource = body != null ? url + body.toString() : url;
        return ByteString.encodeUtf8(keySource).md5().hex();
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Creates the list on first use and allows duplicates; because the copy constructor shares
     * this list, adding to a copy also adds to the original once a list exists.
     */
    public void addCallback(ProgressCallback<File> callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }

        callbacks.add(callback);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setPrefKey(String prefKey) {
        this.prefKey = prefKey;
    }

    public void setCallbacks(List<ProgressCallback<File>> callbacks) {
        this.callbacks = callbacks;
    }

    public void setResumable(final boolean resumable) {
        this.resumable = resumable;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        DownloadRequest other = (DownloadRequest) obj;

        // Equality depends only on the key, so two requests for the same URL and body are equal
        // even with different priorities, paths or callbacks.
        return this.getKey().equals(other.getKey());
    }

    public String getFileName() {
        return fileName;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    public String getKey() {
        // A missing or empty key is computed once and then kept, so changing url or body
        // afterwards no longer changes the key, equality or hash code.
        if (PxStringUtils.isEmpty(key)) {
            key = computeKey();
        }

        return key;
    }

    public String getExtra() {
        return extra;
    }

    public String getOid() {
        return oid;
    }

    public final int getPriority() {
        return priority;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getStart() {
        return start;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }

    public boolean isResumable() {
        return resumable;
    }

    public boolean isSuccess() {
        // Compares against STATUS_SUCCESS, which is 0, so a request whose status was never set
        // also counts as successful.
        return getStatusCode() == DownloadStatus.STATUS_SUCCESS;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * 下载状态
     */
    public static final class DownloadStatus {
        public static final int STATUS_SUCCESS = 0;

        public static final int STATUS_RUNNING = 1;

        public static final int STATUS_FAILED = 2;

        public DownloadStatus() {
            // Throwing here keeps the class a holder of constants only.
            throw new IllegalStateException("Utility class");
        }
    }

    @Override
    public String toString() {
        // Lists url, headers, body, names, key, range, status and oid; callbacks, extra, totalSize
        // and the flags are left out. key and tempFileName appear as stored, so they may print
        // null before getKey or getTempFileName has run.
        final StringBuilder sb = new StringBuilder("DownloadRequest{");
        sb.append("url=").append(url);
        sb.append(", header=").append(headers);
        sb.append(", body=").append(body);
        sb.append(", fileName=").append(fileName);
        sb.append(", savePath=").append(savePath);
        sb.append(", key=").append(key);
        sb.append(", tempFileName=").append(tempFileName);
        sb.append(", priority=").append(priority);
        sb.append(", start=").append(start);
        sb.append(", end=").append(end);
        sb.append(", statusCode=").append(statusCode);
        sb.append(", oid=").append(oid);
        sb.append('}');

        return sb.toString();
    }
}

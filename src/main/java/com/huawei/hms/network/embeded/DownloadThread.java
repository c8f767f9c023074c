/*
 * Runs one shared worker thread that takes download requests from a priority queue and hands each
 * to a task executor, one at a time. Enqueue builds a request from an argument map, queues it (or
 * attaches its callback to an equal request already queued), and starts the thread the first time.
 * Pause, resume and cancel find requests by the "taskId" header. They change a request's status
 * code: cancel sets 1 and pause sets 2. Requests paused while current are parked in requestsById
 * until resumed or cancelled.
 */
package com.huawei.hms.network.embeded;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.callback.ProgressCallback;
import com.huawei.cbg.phoenix.log.PxOidManager;
import com.huawei.cbg.phoenix.util.PhxSDCardUtils;
import com.huawei.cbg.phoenix.util.PxMapUtils;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

public class DownloadThread extends Thread {
    public static final String TAG = "phx:core:PhxDownloadThread";
    public static final DownloadThread INSTANCE = new DownloadThread();
    /**
     * Volatile so the unsynchronized first check in ensureStarted sees a start done by another
     * thread.
     */
    public volatile boolean started = false;
    public final Object startLock = new Object();
    /**
     * Volatile because pause and cancel read it from caller threads while run replaces it.
     */
    public volatile DownloadRequest currentRequest;
    /**
     * Ordered by DownloadRequest's natural ordering; take in run blocks until an element is
     * present.
     */
    public final PriorityBlockingQueue<DownloadRequest> pendingRequests = new PriorityBlockingQueue<>();
    /**
     * Filled only by pause; resume takes entries back out, and removeRequest deletes their files.
     */
    public final Map<String, DownloadRequest> requestsById = new ConcurrentHashMap<>();
    public final TaskExecutor scheduler = new BaseDownloadTask();

    public static DownloadThread getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        // The loop never exits, so the thread lives for the rest of the process once started.
        while (true) {
            try {
                this.currentRequest = this.pendingRequests.take();
                // Copies the request's oid into its headers before execution, so the executor sees
                // it alongside the other headers.
                this.currentRequest.getHeaders().put("phoenixOid", this.currentRequest.getOid());
                PxOidManager.getInstance().put(this.currentRequest.getOid());
                if (PhX.environment().isDebug()) {
                    PhX.log().d("phx:core:PhxDownloadThread", PxStringUtils.formatWithDefault("PhxDownloadThread.run start:the request is :%s", this.currentRequest.toString()));
                }
            } catch (InterruptedException e) {
                PhX.log().e("phx:core:PhxDownloadThread", e.getMessage());
                // An interrupt only skips this pass; the worker goes back to waiting on the queue.
                continue;
            }

            // The next request is taken only after execute returns.
            this.scheduler.execute(this.currentRequest);
            // Cleared so a later pause or cancel cannot match a request that has already finished.
            this.clearCurrentRequest();
        }
    }

    public final void clearCurrentRequest() {
        this.currentRequest = null;
    }

    public String enqueue(final String url, Map<String, Object> args, final ProgressCallback<File> callback) {
        DownloadRequest downloadRequest = this.createRequest(url, args, callback);
        this.addRequest(downloadRequest, callback);
        this.ensureStarted();
        // Returns the caller's own "taskId" header if it gave one, or else the UUID that
        // buildHeaders generated.
        return PxMapUtils.getString(downloadRequest.getHeaders(), "taskId");
    }

    public String enqueueUnstarted(String url, Map<String, Object> args, ProgressCallback<File> callback) {
        DownloadRequest downloadRequest = this.createRequest(url, args, callback);
        // Marked paused before queuing, so the request is queued in paused state rather than
        // started.
        downloadRequest.setPaused(true);
        this.addRequest(downloadRequest, callback);
        this.ensureStarted();
        return PxMapUtils.getString(downloadRequest.getHeaders(), "taskId");
    }

    public final DownloadRequest createRequest(String url, Map<String, Object> args, ProgressCallback<File> callback) {
        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.url = url;
        downloadRequest.body = PxMapUtils.getObject(args, "body");
        downloadRequest.fileName = PxMapUtils.getString(args, "fileName");
        String path = PxMapUtils.getString(args, "path");
        path = this.resolveDirectory(path);
        downloadRequest.savePath = path;
        Map<String, String> headers = this.buildHeaders(args);
        downloadRequest.headers = headers;
        // Priority is read out of the header map built just above, via removeInt, not out of args.
        downloadRequest.priority = PxMapUtils.removeInt(headers, "priority");
        downloadRequest.addCallback(callback);
        // Only the exact string "true" enables Base64; any other value, or no value, leaves it
        // false.
        downloadRequest.base64 = "true".equals(PxMapUtils.getString(args, "base64"));
        downloadRequest.className = PxMapUtils.getString(args, "className");
        downloadRequest.methodName = PxMapUtils.getString(args, "methodName");
        downloadRequest.startTime = PxMapUtils.getLong(args, "startTime");
        downloadRequest.oid = PxMapUtils.getString(args, "phoenixOid");
        return downloadRequest;
    }

    public final String resolveDirectory(String path) {
        if (PxStringUtils.isEmpty(path)) {
            // An empty or missing path falls back to the app's disk cache directory.
            path = PhxSDCardUtils.getDiskCacheDirOfLark(PhX.getApplicationContext()).getPath();
        }

        return path;
    }

    public final Map<String, String> buildHeaders(Map<String, Object> args) {
        Map<String, String> headers = PxMapUtils.getMap(args, "header");
        if (headers == null) {
            headers = new HashMap<>();
        }

        // The "needCookie" header defaults to "true" when args has no value for it.
        headers.put("needCookie", PxMapUtils.getString(args, "needCookie", "true"));
        // A taskId the caller supplied is kept, so callers can choose the id they later pass to
        // pause or cancel.
        if (!headers.containsKey("taskId")) {
            headers.put("taskId", UUID.randomUUID().toString());
        }

        // Set unconditionally, so any Range header from the caller is replaced.
        headers.put("Range", "bytes=0-1");
        return headers;
    }

    public final void ensureStarted() {
        // Double-checked locking: Thread.start may run only once. The flag is re-checked under the
        // lock so two concurrent first enqueues start the thread once.
        if (!this.started) {
            synchronized (this.startLock) {
                if (!this.started) {
                    this.start();
                    this.started = true;
                }
            }
        }

    }

    public final void addRequest(DownloadRequest downloadRequest, ProgressCallback<File> callback) {
        String key;
        // Contains uses DownloadRequest.equals. When a match is queued, the new request is dropped
        // and only its callback is added to the queued request with the same key.
        if (this.pendingRequests.contains(downloadRequest)) {
            key = downloadRequest.getKey();
            Iterator<DownloadRequest> iterator = this.pendingRequests.iterator();

            while (iterator.hasNext()) {
                DownloadRequest request = iterator.next();
                if (request.getKey().equals(key)) {
                    request.addCallback(callback);
                    break;
                }
            }
        } else {
            this.pendingRequests.add(downloadRequest);
        }

    }

    public void pause(String taskId) {
        DownloadRequest request = this.currentRequest;
        // Only the current request can be paused. Queued requests are left alone, and a request
        // with status 1 (set by cancel) is not moved to the paused state.
        if (request != null && taskId.equals(PxMapUtils.getString(request.getHeaders(), "taskId")) && request.getStatusCode() != 1) {
            request.setStatusCode(2);
            this.requestsById.put(taskId, request);
        }

        PhX.log().i("phx:core:PhxDownloadThread", PxStringUtils.formatWithDefault("pause download:%s", taskId));
    }

    public void resume(String taskId, ProgressCallback<File> callback) {
        // Removing the entry means a second resume with the same id does nothing.
        DownloadRequest resumeRequest = this.requestsById.remove(taskId);
        if (resumeRequest != null) {
            resumeRequest.setStatusCode(0);
            resumeRequest.addCallback(callback);
            // Goes through addRequest, so if an equal request is already queued, the callback is
            // merged there instead of queuing twice.
            this.addRequest(resumeRequest, callback);
        }

        PhX.log().d("phx:core:PhxDownloadThread", PxStringUtils.formatWithDefault("resume download:resumeRequest is %s", resumeRequest == null ? "null" : resumeRequest.toString()));
    }

    /**
     * Covers every place a request can be: queued ones, the current one, a parked paused one with
     * its files, and whatever the executor is running.
     */
    public void cancel(String taskId) {
        this.cancelMatching(taskIdMatcher(taskId));
        this.cancelCurrent(taskId);
        this.removeRequest(taskId);
        this.scheduler.cancel(taskId);
        PhX.log().i("phx:core:PhxDownloadThread", PxStringUtils.formatWithDefault("cancel download:%s", taskId));
    }

    public final void cancelCurrent(String taskId) {
        DownloadRequest request = this.currentRequest;
        // Unlike taskIdMatcher, which uses equals, this match ignores case.
        if (request != null && taskId.equalsIgnoreCase(PxMapUtils.getString(request.getHeaders(), "taskId"))) {
            request.setStatusCode(1);
        }

    }

    public static RequestMatcher taskIdMatcher(final String taskId) {
        return new RequestMatcher() {
            @Override
            public boolean matches(DownloadRequest request) {
                return PxMapUtils.getString(request.getHeaders(), "taskId").equals(taskId);
            }
        };
    }

    public final void removeRequest(String taskId) {
        // Only requests parked by pause have files cleaned here. For them, both the name plus
        // ".tmp" and getTempFileName are deleted, and the stored preference under the request key
        // is removed.
        DownloadRequest downloadRequest = this.requestsById.remove(taskId);
        if (downloadRequest != null) {
            File tmpFile = new File(downloadRequest.getSavePath(), downloadRequest.getFileName() + ".tmp");
            PhxFileUtils.deleteFile(tmpFile);
            File targetFile = new File(downloadRequest.getSavePath(), downloadRequest.getTempFileName());
            PhxFileUtils.deleteFile(targetFile);
            PxSharedPreferences.remove(PhX.getApplicationContext(), downloadRequest.getKey());
        }

    }

    public final void cancelMatching(RequestMatcher requestMatcher) {
        // PriorityBlockingQueue iterates over a snapshot, so concurrent takes do not break the
        // loop. Matching requests stay queued, and only their status changes.
        for (DownloadRequest request : this.pendingRequests) {
            if (requestMatcher.matches(request)) {
                PhX.log().i("phx:core:PhxDownloadThread", "DownloadDispatcher.cancel cancel downloadRequest");
                request.setStatusCode(1);
            }
        }

    }

    @FunctionalInterface
    public interface RequestMatcher {
        boolean matches(DownloadRequest request);
    }
}

/*
 * Downloads one URL into a local file by splitting it into byte ranges that are fetched in
 * parallel and written at their own offsets. `downLoad` runs `dealDownLoad` on a pool thread. That
 * method makes an initial request only to learn the content length, pre-sizes the file, and starts
 * one `DownThread` per range. Each `DownThread` sends a ranged request and streams its bytes into
 * the file. The shared `currLength`, the per-thread `DownloadInfo` offsets and `portalItemBean`
 * record progress, so a cancelled download can later resume from the saved offsets. Pause and
 * resume go through a lock and condition on `stateDownload`, and results reach the listener as
 * `Handler` messages.
 */
package com.huawei.partner360library.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.partner360library.bean.DownloadInfo;
import com.huawei.partner360library.bean.PortalItemBean;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.CookieManager;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.util.ThreadPoolUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file in several parallel ranged requests and reports progress.
 *
 */
public class DownLoadFile {
    private static final String TAG = "DownLoadFile";

    private static final int DEFAULT_THREAD_COUNT = 4;

    /**
     * Message codes sit above 100 so they cannot collide with the progress percentages (0 to 100)
     * that are also sent as message `what` values.
     */
    private static final int SUCCESS = 257;

    private static final int FAILURE = 258;

    private static final String CURR_LENGTH = "curr_length";

    private static final String SP_NAME = "download_file";

    /**
     * Download states held in `stateDownload`; workers only check for `DOWNLOAD_PAUSE`, so
     * `DOWNLOAD_INIT` and `DOWNLOAD_ING` both let writing continue.
     */
    private static final String DOWNLOAD_INIT = "1";

    private static final String DOWNLOAD_ING = "2";

    private static final String DOWNLOAD_PAUSE = "3";

    /**
     * Non-null once `dealDownLoad` has run; `onStart`, `onPause` and `cancel` do nothing while it
     * is null, so after `onDestroy` or a finished download they have no effect.
     */
    private Thread[] mThreads;

    /**
     * Raised in each `DownThread` constructor and lowered when that thread's stream ends, both
     * under the outer instance's monitor; reaching 0 marks the last range as done.
     */
    private volatile int runningThreadCount;

    private int threadCount = DEFAULT_THREAD_COUNT;

    private String loadUrl;

    private String filePath;

    private Context mContext;

    /**
     * Bytes written so far across all ranges, seeded from `portalItemBean` on start so a resumed
     * download keeps counting from its saved total.
     */
    private volatile long currLength;

    private long fileLength;

    private DownLoadListener mDownLoadListener;

    private String downloadId;

    /**
     * One entry per thread index, whose current position is where that range resumes; it comes
     * from and is written back to `portalItemBean`.
     */
    private List<DownloadInfo> downLoadList;

    private String stateDownload = DOWNLOAD_INIT;

    private PortalItemBean portalItemBean;

    private final Lock downloadLock = new ReentrantLock();

    /**
     * Workers wait on this while `stateDownload` is `DOWNLOAD_PAUSE`; `onStart` signals it after
     * switching the state back.
     */
    private final Condition pauseCondition = downloadLock.newCondition();

    /**
     * Created without an explicit Looper, so it binds to the Looper of the thread that constructs
     * this object, and listener calls run there rather than on network threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mDownLoadListener != null) {
                if (msg.what == SUCCESS) {
                    mDownLoadListener.onComplete();
                } else if (msg.what == FAILURE) {
                    mDownLoadListener.onFailure();
                } else {
                    // Any other code is a progress percentage, passed with the bean and total
                    // length.
                    mDownLoadListener.getProgress(portalItemBean, msg.what, fileLength);
                }
            }
        }
    };

    /**
     * Creates a downloader with the default thread count and no listener.
     *
     * @param mContext mContext
     * @param loadUrl loadUrl
     * @param filePath filePath
     * @param portalItemBean portalItemBean
     */
    public DownLoadFile(Context mContext, String loadUrl, String filePath, PortalItemBean portalItemBean) {
        this(mContext, loadUrl, filePath, DEFAULT_THREAD_COUNT, null, portalItemBean);
    }

    /**
     * Creates a downloader with the default thread count.
     *
     * @param mContext mContext
     * @param loadUrl loadUrl
     * @param filePath filePath
     * @param downLoadListener downLoadListener
     * @param portalItemBean portalItemBean
     */
    public DownLoadFile(Context mContext, String loadUrl, String filePath, DownLoadListener downLoadListener,
                        PortalItemBean portalItemBean) {
        this(mContext, loadUrl, filePath, DEFAULT_THREAD_COUNT, downLoadListener, portalItemBean);
    }

    /**
     * Creates a downloader with the given thread count and no listener.
     *
     * @param mContext mContext
     * @param loadUrl loadUrl
     * @param filePath filePath
     * @param threadCount threadCount
     * @param portalItemBean portalItemBean
     */
    public DownLoadFile(Context mContext, String loadUrl, String filePath, int threadCount,
                        PortalItemBean portalItemBean) {
        this(mContext, loadUrl, filePath, threadCount, null, portalItemBean);
    }

    /**
     * Creates a downloader with the given thread count and listener.
     *
     * @param mContext mContext
     * @param loadUrl loadUrl
     * @param filePath filePath
     * @param threadCount threadCount
     * @param downLoadListener downLoadListener
     * @param portalItemBean portalItemBean
     */
    public DownLoadFile(Context mContext, String loadUrl, String filePath, int threadCount,
                        DownLoadListener downLoadListener, PortalItemBean portalItemBean) {
        this.mContext = mContext;
        this.loadUrl = loadUrl;
        this.filePath = filePath;
        this.threadCount = threadCount;
        this.portalItemBean = portalItemBean;
        // A saved list lets a resumed download reuse each thread's offset; null becomes an empty
        // list so `dealDownLoad` builds fresh ranges.
        this.downLoadList = portalItemBean.getDownloadInfo();
        if (downLoadList == null) {
            this.downLoadList = new ArrayList<>();
        }
        this.runningThreadCount = 0;
        this.mDownLoadListener = downLoadListener;
    }

    /**
     * The first request is only used for its content length; the body is closed unread in the
     * `finally` block once the ranges are started.
     */
    private void dealDownLoad() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(NetWorkUtil.getSSLSocketFactory(mContext),
                        IgnoreSSLSocketClient.getTrustX509Manager())
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().header("cookie", CommonUtils.getCookie()).url(loadUrl).build();
        // The array is kept across calls, so a second `dealDownLoad` overwrites slots by index.
        if (mThreads == null) {
            mThreads = new Thread[threadCount];
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(FAILURE);
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                RandomAccessFile raf = null;
                try {
                    fileLength = response.body().contentLength();
                    portalItemBean.setTotalSize(fileLength);
                    raf = new RandomAccessFile(PhxFileUtils.getFile(filePath), "rwd");
                    // Pre-sizing the file lets every range seek to its own offset and write out of
                    // order.
                    raf.setLength(fileLength);
                    // Example: length 1000 with 4 threads gives `blockSize` 250, so the ranges
                    // start at 0, 250, 500 and 750, and end at 249, 499, 749 and, for the last
                    // thread, 1000.
                    long blockSize = fileLength / threadCount;
                    currLength = portalItemBean.getCurrLength();
                    for (int i = 0; i < threadCount; i++) {
                        // Entries are appended only while the list is shorter than `threadCount`,
                        // so a saved list of full size is kept and its positions are used as start
                        // offsets.
                        if (downLoadList.size() < threadCount) {
                            DownloadInfo downloadInfo = new DownloadInfo();
                            downloadInfo.setThreadId(i);
                            downloadInfo.setCurrentPosition(i * blockSize);
                            downLoadList.add(downloadInfo);
                        }
                        // On a resume this is the saved offset, not `i * blockSize`, so the range
                        // picks up where it stopped while the end stays at the block boundary.
                        long startPosition = downLoadList.get(i).getCurrentPosition();
                        long endPosition = (i + 1) * blockSize - 1;
                        // The last range runs to the file length so the remainder of the integer
                        // division (for example 1003 / 4) is not dropped.
                        if (i == (threadCount - 1)) {
                            endPosition = fileLength;
                        }
                        // Starting the thread only enqueues the ranged request; the actual reading
                        // happens in OkHttp's callback.
                        mThreads[i] = new DownThread(i, startPosition, endPosition);
                        mThreads[i].start();
                    }
                } catch (IOException ex) {
                    PhX.log().e(TAG, ex.getMessage());
                    handler.sendEmptyMessage(FAILURE);
                } finally {
                    response.close();
                    if (raf != null) {
                        raf.close();
                    }
                }
            }
        });
    }

    /**
     * Fetches one byte range and writes it at its offset, updating shared progress after each
     * chunk and honouring pause and cancel between chunks.
     */
    public class DownThread extends Thread {

        private int threadId;

        private long startPosition;

        private long endPosition;

        private long currPosition;

        private boolean isGoOn = true;

        private DownThread(int threadId, long startPosition, long endPosition) {
            this.threadId = threadId;
            this.startPosition = startPosition;
            this.currPosition = startPosition;
            this.endPosition = endPosition;
            // Counted at construction rather than in `run`, so all ranges are counted before any
            // can finish and drive the count to 0 early.
            synchronized (DownLoadFile.this) {
                runningThreadCount += 1;
            }
        }

        /**
         * 停止线程
         */
        public void cancel() {
            isGoOn = false;
        }

        /**
         * Any exception while building the client or request is logged and reported as failure
         * instead of escaping the thread.
         */
        public void run() {
            try {
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .sslSocketFactory(NetWorkUtil.getSSLSocketFactory(mContext),
                                IgnoreSSLSocketClient.getTrustX509Manager())
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(5, TimeUnit.SECONDS).build();

                // The Range header asks the server for only this thread's bytes, from
                // `startPosition` (possibly a resumed offset) to `endPosition`.
                Request request = new Request.Builder()
                        .header("cookie", CookieManager.INSTANCE.getCookie())
                        .header("Range", "bytes=" + startPosition + "-" + endPosition).url(loadUrl).build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(FAILURE);
                    }

                    @Override public void onResponse(Call call, Response response) throws IOException {
                        InputStream inputStream = null;
                        RandomAccessFile randomAccessFile = null;
                        try {
                            inputStream = response.body().byteStream();
                            randomAccessFile = new RandomAccessFile(filePath, "rwd");
                            // Writing starts at this range's start offset and advances with each
                            // write, so ranges never overlap in the file.
                            randomAccessFile.seek(startPosition);
                            int len;
                            byte[] buffer = new byte[1024 * 1024];
                            while ((len = inputStream.read(buffer)) != -1) {
                                if (!isGoOn) {
                                    break;
                                }
                                // `currLength`, the saved offset and the bean are updated only
                                // when a listener is set.
                                if (mDownLoadListener != null) {
                                    synchronized (DownLoadFile.this) {
                                        currLength += len;
                                    }
                                    // Example: 375 of 1000 bytes gives 0.375 × 100, truncated to
                                    // 37.
                                    int progress = (int) (currLength / (float) fileLength * 100);
                                    DownloadInfo downloadInfo = downLoadList.get(threadId);
                                    downloadInfo.setCurrentPosition(currPosition + len);
                                    portalItemBean.setDownloadInfo(downLoadList);
                                    portalItemBean.setProgress(progress);
                                    portalItemBean.setCurrLength(currLength);
                                    handler.sendEmptyMessage(progress);
                                }
                                randomAccessFile.write(buffer, 0, len);
                                currPosition = currPosition + len;
                                // Checked after each chunk is written, so a pause takes effect at
                                // most one 1 MiB buffer later; the `while` loop re-checks the
                                // state after each wake-up.
                                downloadLock.lock();
                                try {
                                    // block while paused until onStart signals
                                    while (stateDownload.equals(DOWNLOAD_PAUSE)) {
                                        pauseCondition.await();
                                    }
                                } finally {
                                    downloadLock.unlock();
                                }
                            }
                            int remaining;
                            // The decrement and the snapshot happen in one synchronized block, so
                            // exactly one thread sees 0 and sends the success messages.
                            synchronized (DownLoadFile.this) {
                                runningThreadCount -= 1;
                                remaining = runningThreadCount;
                            }
                            // A cancelled range that stopped short saves its position and total,
                            // then persists the bean through `CommonUtils` so a later download can
                            // resume.
                            if (!isGoOn) {
                                if (currPosition < endPosition) {
                                    DownloadInfo downloadInfo = downLoadList.get(threadId);
                                    downloadInfo.setCurrentPosition(currPosition);
                                    portalItemBean.setCurrLength(currLength);
                                    portalItemBean.setDownloadInfo(downLoadList);
                                    portalItemBean.setProgress((int) (currLength / (float) fileLength * 100));
                                    CommonUtils.updateDownLoadArray(portalItemBean);
                                }
                            } else {
                                // Only the last thread to finish clears the saved offsets, so a
                                // new download starts from zero, and it posts success followed by
                                // a final 100 percent.
                                if (remaining == 0) {
                                    downLoadList.clear();
                                    portalItemBean.setDownloadInfo(downLoadList);
                                    handler.sendEmptyMessage(SUCCESS);
                                    handler.sendEmptyMessage(100);
                                    portalItemBean.setProgress(100);
                                    mThreads = null;
                                }
                            }
                        } catch (IOException | InterruptedException ex) {
                            PhX.log().e(TAG, ex.getMessage());
                            handler.sendEmptyMessage(FAILURE);
                        } finally {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (randomAccessFile != null) {
                                randomAccessFile.close();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                PhX.log().d(TAG, e.getMessage());
                handler.sendEmptyMessage(FAILURE);
            }
        }
    }

    /**
     * 开始下载
     *
     */
    public void downLoad() {
        // Returns at once; the length request and range setup run on the pool thread.
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                dealDownLoad();
            }
        });
    }

    /**
     * Resumes a paused download
     *
     */
    public void onStart() {
        // The state changes under the same lock the workers wait on, so a thread cannot miss the
        // signal between its check and its `await`.
        if (mThreads != null) {
            downloadLock.lock();
            try {
                stateDownload = DOWNLOAD_ING;
                pauseCondition.signalAll();
            } finally {
                downloadLock.unlock();
            }
        }
    }

    /**
     * DownLoad onPause
     *
     */
    public void onPause() {
        if (mThreads != null) {
            // Workers notice the pause only after their next chunk is written.
            stateDownload = DOWNLOAD_PAUSE;
        }
    }

    /**
     * DownLoad onDestroy
     *
     */
    public void onDestroy() {
        // Only drops the thread array; running ranges continue, but later `onStart`, `onPause` and
        // `cancel` calls find nothing to act on.
        if (mThreads != null) {
            mThreads = null;
        }
    }

    /**
     * 暂停线程 取消线程
     *
     */
    public void cancel() {
        if (mThreads != null) {
            // Paused workers are woken first so they can read their next chunk, see the cleared
            // flag, and save their offsets instead of blocking forever.
            if (stateDownload.equals(DOWNLOAD_PAUSE)) {
                onStart();
            }
            for (Thread mThread : mThreads) {
                if (mThread != null) {
                    ((DownThread) mThread).cancel();
                }
            }
        }
    }

    public interface DownLoadListener {

        void onComplete();

        void onFailure();

        /**
         * Receives the percentage from 0 to 100 together with the bean and total byte length.
         */
        void getProgress(PortalItemBean portalItemBean, int progress, long fileLength);
    }

    /**
     * setOnDownLoadListener
     *
     * @param downLoadListener downLoadListener
     */
    public void setOnDownLoadListener(DownLoadListener downLoadListener) {
        this.mDownLoadListener = downLoadListener;
    }

    /**
     * setDownloadId
     *
     * @param downloadId downloadId
     */
    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * getDownloadId
     *
     */
    public String getDownloadId() {
        return downloadId;
    }
}

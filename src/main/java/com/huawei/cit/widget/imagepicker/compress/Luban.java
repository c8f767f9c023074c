/*
 * Compresses a list of picked images into a cache directory and reports the results through a
 * listener. The Builder collects source paths, media items, a size threshold, a target directory
 * and the listener. It then builds a Luban that either launches asynchronous work or compresses
 * synchronously through get. In the asynchronous path, launch queues one runnable per path on
 * AsyncTask.SERIAL_EXECUTOR; each runnable bumps a shared counter, compresses one item and updates
 * its MediaItem in place. Results travel as messages to a Handler on the main looper, so listener
 * callbacks run on the main thread, and the final success message carries the whole media list.
 */
package com.huawei.cit.widget.imagepicker.compress;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.encrypt.aes.crypt.CommCryptUtil;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.huawei.cbg.phoenix.util.PxResourceUtil;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * luban 压缩图片
 */
public class Luban implements Handler.Callback {
    private static final int MSG_COMPRESS_START = 1;
    private static final String TAG = "phx:imgpicker:Luban";

    private static final int MSG_COMPRESS_ERROR = 2;

    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";

    private static final int SEED_LEN = 4;

    private static final int MSG_COMPRESS_MULTIPLE_SUCCESS = 3;

    public static final int COMPRESS_SIZE = 100;
    /**
     * Starting value of compressCount, so the first queued task's increment brings it to 0, the
     * index of the first item.
     */
    public static final int INDEX = -1;

    private String mTargetDir;
    private OnCompressListener mCompressListener;
    private int mLeastCompressSize;
    private List<MediaItem> medias;

    private Handler mHandler;

    private List<String> mPaths;

    /**
     * Number of queued tasks that have begun, minus one; it is changed only inside runnables on
     * the serial executor, so the increments happen one at a time in queue order.
     */
    private int compressCount;

    private Luban(Builder builder) {
        mPaths = builder.mPaths;
        medias = builder.medias;
        mTargetDir = builder.mTargetDir;
        mCompressListener = builder.mCompressListener;
        mLeastCompressSize = builder.mLeastCompressSize;
        // Bound to the main looper with this object as callback, so every message sent from worker
        // code is delivered to handleMessage on the main thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Synchronous single-path compression: when the checker says the file needs compressing, the
     * result is a newly written cache file; otherwise the original file itself is returned.
     */
    private File get(String path, Context context) throws IOException {
        return Checker.isNeedCompress(mLeastCompressSize, path)
                ? new Engine(path, getImageCacheFile(context, Checker.checkSuffix(path))).compress() : new File(path);
    }

    private File getImageCacheDir(Context context) {
        return getImageCacheDir(context, DEFAULT_DISK_CACHE_DIR);
    }

    /**
     * Synchronous batch version: paths that fail the image check get no result entry, so the
     * returned list can be shorter than the input, and every visited path is removed from mPaths,
     * leaving it empty afterwards.
     */
    private List<File> get(final Context context) throws IOException {
        Iterator<String> iterator = mPaths.iterator();

        List<File> results = new ArrayList<>();
        while (iterator.hasNext()) {
            String path = iterator.next();


            if (Checker.isImage(path)) {
                results.add(Checker.isNeedCompress(mLeastCompressSize, path)
                        ? new Engine(path, getImageCacheFile(context, Checker.checkSuffix(path))).compress()
                        : new File(path));
            }

            iterator.remove();
        }

        return results;
    }

    private void doTask(final Context context, final String path, final MediaItem mediaItem) {
        try {
            Handler taskHandler = mHandler;
            // A start message is posted for each item, so the listener's onStart can fire once per
            // image rather than once per batch.
            taskHandler.sendMessage(taskHandler.obtainMessage(MSG_COMPRESS_START));
            File result = null;
            File outputFile = getImageCacheFile(context, Checker.checkSuffix(path));
            String taskPath = path;
            // newer target versions copy the source into the cache file before compressing
            if (PxDeviceInfo.getTargetVersion(PhX.getApplicationContext()) > 28) {
                taskPath = outputFile.getCanonicalPath();
                PhxFileUtils.copyFile(PxResourceUtil.getUriByPath(PhX.getApplicationContext(), path), taskPath);
            }
            Engine engine = new Engine(taskPath, outputFile);
            boolean needCompress = Checker.isNeedCompress(mLeastCompressSize, path);
            if (needCompress) {
                result = engine.compress();
            } else {
                result = new File(path);
            }
            // The item is updated in place, and the success message carries this same medias list,
            // so the listener sees the new path and size.
            String resultPath = result.getCanonicalPath();
            mediaItem.setCompressed(true);
            mediaItem.setPath(resultPath);
            mediaItem.setSize(result.length());
            // Width and height are taken from the engine only after compression; an uncompressed
            // item keeps the dimensions it already had.
            if (needCompress) {
                mediaItem.setWidth(engine.getWidth());
                mediaItem.setHeight(engine.getHeight());
            }
        } catch (IOException exception) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_COMPRESS_ERROR, exception));
        }
        // Success is posted once, after the last item, also when an IOException hit that item.
        if (isLast()) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_COMPRESS_MULTIPLE_SUCCESS, medias));
        }
    }

    /**
     * External cache is used when storage is mounted or not removable and the external cache dir
     * is available. Otherwise the internal cache is used.
     */
    private String getDiskCacheDir(Context context) {
        String cachePath = null;

        // has the sdcard
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            // getExternalCacheDir can return null even when storage looks usable, and in that case
            // the internal cache is the fallback.
            cachePath = externalCacheDir != null ? externalCacheDir.getPath() : context.getCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }

        return cachePath;
    }

    private File getImageCacheDir(Context context, String cacheName) {
        String cacheDir = getDiskCacheDir(context);

        // file directory
        if (cacheDir != null) {
            File mCacheDir = new File(cacheDir);

            // cartoon file path(SD/Android/data/package/cache + CacheName)
            File f = new File(mCacheDir, cacheName);
            /**
             * 当存在同名的文件则返回false
             */
            boolean result = f.mkdirs();
            // An already existing directory is accepted here even though mkdirs reported false; a
            // plain file with that name fails both tests, and the method returns null.
            if (result || (f.exists() && f.isDirectory())) {
                return f;
            }
        }

        return null;
    }

    private File getImageCacheFile(Context context, String suffix) {

        File result = null;
        // The target directory is resolved once and stored, so later files in the same run reuse
        // it; a directory set through the builder is never replaced.
        if (TextUtils.isEmpty(mTargetDir)) {
            File dir = getImageCacheDir(context);
            if (dir != null) {
                try {
                    mTargetDir = dir.getCanonicalPath();
                } catch (IOException e) {
                    PhX.log().e(TAG, e.getMessage());
                }
            }
        }
        String seed = CommCryptUtil.generateSecureRandomStr(SEED_LEN);
        if (TextUtils.isEmpty(suffix)) {
            suffix = ".jpg";
        }
        // The name joins the current time in milliseconds, the random seed and the suffix, e.g.
        // millis 123456789, seed aB3x and suffix .png give 123456789aB3x.png, so files created in
        // the same millisecond still get distinct names.
        result = PhxFileUtils.getFileByPath(mTargetDir + "/" + System.currentTimeMillis() + seed + suffix);
        return result;
    }

    private boolean isLast() {
        // With three media items the tasks raise compressCount to 0, 1 and 2, and only the third
        // task sees 2 == 3 - 1, so the success message is sent once.
        return compressCount == medias.size() - 1;
    }

    private void launch(final Context context) {
        // With no paths, the error is reported directly on the calling thread rather than through
        // the handler, and nothing is queued.
        if (mPaths == null || mPaths.isEmpty()) {
            if (mCompressListener != null) {
                mCompressListener.onError(new IllegalArgumentException("image file cannot be null"));
            }
            PhX.log().e(TAG, "image file cannot be null");
            return;
        }

        Iterator<String> iterator = mPaths.iterator();

        // An empty media list is reported through the handler instead, so this onError arrives
        // later on the main thread.
        if (medias == null || medias.size() == 0) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_COMPRESS_ERROR, new IOException()));
            return;
        }
        // Reset before queuing, so the counter matches item positions for this run.
        compressCount = INDEX;
        int itemIndex = 0;
        while (iterator.hasNext()) {
            final String path = iterator.next();
            if (Checker.isImage(path)) {
                // Paths and media items are paired by position, so the media at itemIndex is the
                // one updated for this path.
                final MediaItem mediaItem = medias.get(itemIndex);
                AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        compressCount++;
                        doTask(context, path, mediaItem);
                    }
                });
            } else {
                // This onError runs immediately on the calling thread, possibly before queued
                // tasks for earlier items have finished.
                if (mCompressListener != null) {
                    mCompressListener.onError(new IllegalArgumentException("can not read the path : " + path));
                }
                // A task that only advances the counter keeps the count in step with the items, so
                // the success message is still sent when the last item is not an image.
                AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        compressCount++;
                        if (isLast()) {
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_COMPRESS_MULTIPLE_SUCCESS, medias));
                        }
                    }
                });
                PhX.log().e(TAG, "can not read the path : " + path);
            }
            // Each visited path is removed, so mPaths is empty after launch.
            iterator.remove();
            itemIndex++;
        }
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Without a listener, every message is dropped.
        if (mCompressListener == null)
            return false;

        switch (msg.what) {
            case MSG_COMPRESS_START:
                mCompressListener.onStart();
                break;
            case MSG_COMPRESS_ERROR:
                mCompressListener.onError((Throwable) msg.obj);
                break;
            case MSG_COMPRESS_MULTIPLE_SUCCESS:
                // The success payload is delivered only when it is an ArrayList, matching the
                // listener's parameter type; other List implementations produce no callback.
                if (msg.obj instanceof ArrayList) {
                    mCompressListener.onSuccess((ArrayList<MediaItem>) msg.obj);
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Luban keeps a reference to this builder's own path list, which launch and get empty as they
     * go, so a second call on the same builder sees no paths.
     */
    public static class Builder {
        private Context context;
        private String mTargetDir;
        /**
         * Default threshold handed to Checker.isNeedCompress; ignoreBy replaces it.
         */
        private int mLeastCompressSize = COMPRESS_SIZE;
        private OnCompressListener mCompressListener;
        private List<String> mPaths = new ArrayList<>();

        private List<MediaItem> medias;

        public Builder(Context context) {
            this.context = context;
        }

        private Luban build() {
            return new Luban(this);
        }

        /**
         * If the canonical path cannot be resolved, the error is logged and the file is left out.
         */
        public Builder load(File file) {
            try {
                mPaths.add(file.getCanonicalPath());
            } catch (IOException e) {
                PhX.log().e(TAG, e.getMessage());
            }
            return this;
        }

        public Builder load(String path) {
            mPaths.add(path);
            return this;
        }

        public Builder load(List<String> paths) {
            mPaths.addAll(paths);
            return this;
        }

        public Builder ignoreBy(int size) {
            mLeastCompressSize = size;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mCompressListener = listener;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        /**
         * A null list becomes an empty one, and each item's path is appended, in list order, after
         * any paths already loaded.
         */
        public Builder loadLocalMedia(List<MediaItem> mMedias) {

            if (mMedias == null) {
                mMedias = new ArrayList<>();
            }
            medias = mMedias;
            for (MediaItem mediaItem : medias) {
                mPaths.add(mediaItem.getPath());
            }
            return this;
        }

        public void launch() {
            build().launch(context);
        }

        public File get(final String path) throws IOException {
            return build().get(path, context);
        }

        public List<File> get() throws IOException {
            return build().get(context);
        }
    }
}

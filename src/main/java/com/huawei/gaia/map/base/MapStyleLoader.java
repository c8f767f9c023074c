/*
 * Declares a loader that reports through a listener whether a named map style loaded, and where.
 * Helpers copy style files from the app's raw resources into a private map_styles directory.
 * CopyTask does the copying on the AsyncTask thread pool and hands the result array to
 * CopyCallback in onPostExecute. That array is null if any name fails. Utils picks the target file
 * name from the raw resource's own suffix and treats an existing copy as current when its length
 * matches the raw stream's available byte count.
 */
package com.huawei.gaia.map.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.RestrictTo;

import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.MapUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 用于加载地图样式。
 */

public interface MapStyleLoader {

    /**
     * 地图样式监听的回调接口。
     */
    interface OnMapStyleLoaderListener {
        /**
         * 地图样式加载时回调。
         *
         * @param style The file path of style json that has been successfully loaded.
         * @param isSuccess 地图样式文件是否已被成功加载。
         */
        void onMapStyleLoad(String style, boolean isSuccess);
    }

    /**
     * 设置地图样式加载的监听器。
     */
    void setOnMapStyleLoaderListener(OnMapStyleLoaderListener listener);

    /**
     * 地图样式加载。
     *
     * @param context 上下文。
     * @param styleName 自定义地图样式的名字，样式文件应该在raw目录下。
     *
     */
    void loadStyle(Context context, String styleName);

    /**
     * 返回地图样式是否已加载。
     *
     * @return 如果地图样式已加载，则为true，否则为false。
     */
    boolean isLoaded();

    /**
     * 获取已成功加载的地图样式文件路径。
     */
    String getStyle();

    /**
     * 用于复制地图样式文件的回调。
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    interface CopyCallback {
        /**
         * 通知地图样式文件已复制。
         *
         * @param file 复制地图样式文件。
         */
        void onCopy(File[] file);
    }

    /**
     * 用于复制地图样式文件的异步任务。
     */
    class CopyTask extends AsyncTask<String, Void, File[]> {
        final CopyCallback callback;
        final Context context;

        /**
         *
         * @param context 地图样式文件raw资源目录上下文。
         * @param callback 地图样式文件被复制后的回调。
         */
        public CopyTask(Context context, CopyCallback callback) {
            this.callback = callback;
            // Holding the application context keeps a caller's Activity from being retained while
            // the background copy runs.
            this.context = context.getApplicationContext();
        }

        /**
         * 地图样式文件复制。
         *
         * @param params 地图样式文件名称。
         */
        @Override
        public File[] doInBackground(String... params) {
            // No names yields null, the same result the callback gets for a failed copy.
            if (null == params || 0 == params.length) {
                return null;
            }
            File[] files = new File[params.length];
            // All or nothing: the first failing name returns null and discards the earlier
            // results, though files already written stay on disk.
            for (int i = 0; i < params.length; i++) {
                File file = copyRawResource(params[i]);
                if (null == file) {
                    return null;
                }
                files[i] = file;
            }
            return files;
        }


        /**
         * 调用复制后的回调。
         *
         * @param file the styles path
         */
        @Override
        public void onPostExecute(File[] file) {
            // Runs after doInBackground with its result, which may be null, so callbacks must
            // handle a null array.
            if (callback != null) {
                callback.onCopy(file);
            }
        }

        /**
         * 复制地图样式文件。
         *
         * @param styleName styles文件名字。
         * @return 复制后的地图样式文件。
         */
        private File copyRawResource(String styleName) {
            if (TextUtils.isEmpty(styleName)) {
                return null;
            }
            Resources resources = context.getResources();
            // getIdentifier returns 0 when no raw resource has this name, which the next check
            // turns into null.
            int resId = resources.getIdentifier(styleName, "raw",
                    context.getPackageName());
            File file = Utils.getStyleFile(context, styleName);
            if (0 == resId || null == file) {
                return null;
            }
            // Skips rewriting when the existing copy's length equals the raw stream's available
            // count.
            if (Utils.isSameContent(context, file, resId)) {
                return file;
            }
            boolean isWritten = MapUtils.write(file,
                    context.getResources().openRawResource(resId));
            if (isWritten) {
                return file;
            } else if (null != file) {
                Log.i("GaiaMap", "MapStyleLoader.copy, result = " + file.delete());
                return null;
            } else {
                return null;
            }
        }

        /**
         * 开始执行任务。
         *
         * @param params 地图样式文件名字。
         */
        public void doExecute(String... params) {
            // The thread pool executor lets copies run alongside other AsyncTasks instead of
            // queueing on the default serial executor.
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }

    /**
     * 一些实用的方法与帮助的定义。
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    class Utils {
        private static File getStyleDirectory(Context context) {
            // getFileStreamPath resolves inside the app's private files directory. The mkdirs
            // result is logged but not acted on.
            File dir = context.getFileStreamPath("map_styles");
            if (!dir.exists()) {
                Log.i("GaiaMap", "Utils.getPath, result = " + dir.mkdirs());
            }
            return dir;
        }

        /**
         * The suffix comes from the raw resource's path string: a value such as res/raw/night.json
         * gives ".json" and the file map_styles/night.json. If the lookup throws
         * NotFoundException, the suffix stays empty and the bare style name is used.
         */
        public static File getStyleFile(Context context, String styleName) {
            String suffix = "";
            try {
                TypedValue value = new TypedValue();
                Resources resources = context.getResources();
                int resId = resources.getIdentifier(styleName, "raw", context.getPackageName());
                resources.getValue(resId, value, true);
                if (null != value.string) {
                    String sample = value.string.toString();
                    suffix = sample.substring(sample.lastIndexOf("."));
                }
            } catch (Resources.NotFoundException exp) {
                Logger.w("GaiaMap-Base", exp);
            }
            return new File(getStyleDirectory(context), styleName + suffix);
        }


        /**
         * Returns the canonical path only for an existing, non-empty copy. A missing file, an
         * empty file or an IOException all give null.
         */
        public static String getExistName(Context context, String styleName) {
            File styleFile = getStyleFile(context, styleName);
            if (null != styleFile
                    && styleFile.exists()
                    && styleFile.length() > 0) {
                try {
                    return styleFile.getCanonicalPath();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        /**
         * 比较地图样式文件大小是否一样
         *
         * @param context  上下文
         * @param filePath 文件加载路径。
         * @param resId    此信息流的原始文件的Id。
         * @return 文件存在，且长度相同，则返回true;否则为false。
         */
        public static boolean isSame(Context context, String filePath, int resId) {
            // A null path counts as different, so callers will copy again.
            if (null == filePath) {
                return false;
            }

            return isSameContent(context, new File(filePath), resId);
        }


        /**
         * Only byte counts are compared: a 2048-byte file and a stream with 2048 bytes available
         * count as the same even if the contents differ. Any lookup or read exception gives false,
         * and the finally block closes the stream in every case.
         */
        public static boolean isSameContent(Context context, File srcFile, int resId) {
            if (null == srcFile || 0 == resId || !srcFile.isFile() || !srcFile.exists()) {
                return false;
            }
            InputStream oldStream = null;
            try {
                boolean same = false;
                oldStream = context.getResources().openRawResource(resId);
                if (srcFile.length() == oldStream.available()) {
                    same = true;
                }
                return same;
            } catch (Resources.NotFoundException exp) {
                Logger.w("GaiaMap-Base", exp);
            } catch (IOException exp) {
                Logger.w("GaiaMap-Base", exp);
            } finally {
                if (oldStream != null) {
                    try {
                        oldStream.close();
                    } catch (IOException exp) {
                        Logger.w("GaiaMap-Base", exp);
                    }
                }
            }
            return false;
        }

        /**
         * Private constructor because Utils holds only static helpers.
         */
        private Utils() {
        }
    }
}

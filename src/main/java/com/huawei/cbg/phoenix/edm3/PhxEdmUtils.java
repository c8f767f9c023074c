/*
 * Static helpers shared by the EDM features: a bounded thread pool for background work, random
 * task ids, reading query strings into maps, completing upload file names and opening the preview
 * screen. The query helpers catch the runtime exceptions Uri throws for queries it cannot read and
 * return an empty map or null instead.
 */
package com.huawei.cbg.phoenix.edm3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.preview.PhxEdmFilePreviewActivity;
import com.huawei.cbg.phoenix.edm3.preview.PhxEdmPreviewBean;
import com.huawei.cbg.phoenix.util.PhxSHA256Utils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Keep
public class PhxEdmUtils {
    private static final String TAG = "phx:edm:PhxEdmUtils";
    /**
     * Pool sizing follows the core count: on 8 cores there are 9 core threads and up to 17
     * threads, and idle threads above the core count stop after 1 second.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE = 1;
    /**
     * With a queue capacity of 128, threads beyond the core count start only once the queue is
     * full. When the pool is at maximum and the queue is full, ThreadPoolExecutor's default policy
     * rejects new tasks with RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> S_POOL_WORK_QUEUE =
            new LinkedBlockingQueue<Runnable>(128);
    private static Executor sExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, S_POOL_WORK_QUEUE);

    /**
     * Each call builds a separate pool with the same sizing and its own queue, so its tasks do not
     * wait behind the shared executor's; the caller owns it.
     */
    public static Executor createNewExecutor() {
        return new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128));
    }

    public static Executor getExecutor() {
        return sExecutor;
    }

    private PhxEdmUtils() {
    }

    /**
     * Hashes a random UUID, the current milliseconds and the suffix, for example "_EDM_D" for a
     * download, so each call gives a fresh id.
     */
    public static String getNewTaskId(String suffixId) {
        return PhxSHA256Utils.encrypt(UUID.randomUUID().toString() + System.currentTimeMillis() + suffixId);
    }

    /**
     * Returns a new mutable map, empty for a null URI; when a name repeats, getQueryParameter
     * yields only its first value.
     */
    public static Map<String, String> getUriParamsMap(@Nullable Uri uri) {
        Map<String, String> result = new HashMap<>();
        if (uri != null) {
            Set<String> queryParameterNames;
            try {
                queryParameterNames = uri.getQueryParameterNames();
            } catch (RuntimeException e) {
                PhX.log().e(TAG, e.getMessage());
                return result;
            }
            for (String queryParameterName : queryParameterNames) {
                try {
                    result.put(queryParameterName, uri.getQueryParameter(queryParameterName));
                } catch (RuntimeException e) {
                    PhX.log().e(TAG, e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * The filter is turned into JSON and read back as a string map, so only its key names matter:
     * a docId field removes the docId parameter. Fields left null are dropped by Gson's default
     * serialization and remove nothing.
     */
    public static Map<String, String> getUriParamsMapFiltered(@Nullable Uri uri, @Nullable Object filter) {
        Map<String, String> uriParamsMap = getUriParamsMap(uri);
        if (filter != null) {
            Type mapType = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> filterMap = (Map<String, String>) PhX.gson().fromJson(PhX.gson().toJson(filter), mapType);
            if (filterMap != null && filterMap.size() > 0) {
                for (Map.Entry<String, String> entry : filterMap.entrySet()) {
                    uriParamsMap.remove(entry.getKey());
                }
            }
        }
        return uriParamsMap;
    }

    /**
     * Returns null for an empty url, for a query that cannot be read, for a missing docId, and for
     * the literal text null, so docId=null counts as missing.
     */
    public static String parserDocId(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String docId = null;
        try {
            docId = uri.getQueryParameter("docId");
        } catch (RuntimeException e) {
            PhX.log().e(TAG, e.getMessage());
            return null;
        }
        return "null".equals(docId) ? null : docId;
    }

    /**
     * 补全文件名称
     */
    public static String reviseUploadFileName(String fileName, File file) {
        // Examples: name "report" with file "a.pdf" gives "report.pdf"; "report.v2" is kept as it
        // is; an empty name gives "a.pdf"; a file named "a.tar.gz" adds only ".gz"; a null file
        // returns the name unchanged.
        if (file == null) {
            return fileName;
        }
        if (TextUtils.isEmpty(fileName)) {
            return file.getName();
        }
        if (!fileName.contains(".")) {
            // 传入的文件名无后缀
            int index = file.getName()
                    .lastIndexOf('.');
            if (index >= 0) {
                // 文件有后缀，就拼接上后缀名称
                return fileName + file.getName().substring(index);
            }
        }
        return fileName;
    }


    /**
     * 通过Edm预览文件
     */
    public static void startFilePreview(Context context, PhxEdmPreviewBean previewBean) {
        // Pass an Activity as context: no FLAG_ACTIVITY_NEW_TASK is added, which Android needs
        // when starting an activity from other contexts; the bean travels under EDM_PREVIEW_DATA.
        Intent intent = new Intent(context, PhxEdmFilePreviewActivity.class);
        intent.putExtra(PhxEdmConstants.EDM_PREVIEW_DATA, previewBean);
        context.startActivity(intent);
    }

}

/*
 * Keeps an on-disk cache of files keyed by a caller-chosen hash. Each accepted file is copied into
 * a folder under the app's external Downloads directory, and the cache is bounded by entry count
 * and total size. initCachePool must run first: it sets the limits, builds the access-ordered map,
 * and reloads entries saved in shared preferences on an earlier run by passing each through
 * putFile again. putFile and removeFile keep three things in step: the map of hash to cached path,
 * the running size total and the preference record. Both methods are synchronized on the pool
 * object.
 */
package com.huawei.cbg.phoenix.edm3;

import android.os.Environment;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PhxSharedPreference;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PhxEdmFileCachePool {
    // 默认的文件类型，只缓存图片格式
    public static final String[] DEFAULT_FILE_TYPES = {"jpeg", "jpg", "png", "gif", "webp", "svg"};
    /**
     * Set by initCachePool. Until it runs, fileTypes is null, so putFile rejects every file, and
     * removeFile fails on the null entryPaths.
     */
    public String[] fileTypes;
    public String cacheDir;
    public LinkedHashMap<String, String> entryPaths;
    public int maxEntries;
    public long maxCacheSize;
    /**
     * Running total of cached file sizes, in the units getFileSize returns, compared against
     * maxCacheSize.
     */
    public long currentMemoryUsage = 0L;

    /**
     * INSTANCE is built when InstanceHolder is first used, and JVM class initialisation creates it
     * once even across threads.
     */
    public static final class InstanceHolder {
        public static final PhxEdmFileCachePool INSTANCE = new PhxEdmFileCachePool();
    }

    /**
     * A file is admitted only if its path is non-empty, its extension is in fileTypes, it exists,
     * and its size alone is within maxCacheSize; a failed check logs and returns with no state
     * changed.
     */
    public final synchronized void putFile(String hash, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            PhX.log().e("phx:edm:PhxEdmFileCachePool", "put file path invalid.");
            return;
        }
        String fileType = PhxFileUtils.getFileType(filePath);
        // 文件类型不在配置的列表里，不需要进行缓存
        boolean notContainsFileType = TextUtils.isEmpty(fileType) || fileTypes == null || !Arrays.stream(fileTypes).anyMatch(type -> type.equalsIgnoreCase(fileType));
        if (notContainsFileType) {
            PhX.log().e("phx:edm:PhxEdmFileCachePool", "put file type invalid.");
            return;
        }
        File sourceFile = new File(filePath);
        if (!PhxFileUtils.isFileExists(sourceFile)) {
            PhX.log().e("phx:edm:PhxEdmFileCachePool", "put file not exist.");
            return;
        }
        // 缓存的单个文件大小不能超过缓存总大小
        if (PhxFileUtils.getFileSize(PhxFileUtils.getCanonicalPath(sourceFile)) > maxCacheSize) {
            PhX.log().e("phx:edm:PhxEdmFileCachePool", "put file exceed maxCacheSize.");
            return;
        }
        // 删除老缓存
        removeFile(hash);
        File cacheDirFile = new File(PhX.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), cacheDir);
        // Each hash gets its own file name; if that file is already in the cache folder, it is
        // reused instead of copied again.
        File cacheFile = new File(cacheDirFile, hash + "." + fileType);
        // 拷贝文件到缓存对应的文件夹中
        if (!PhxFileUtils.isFileExists(cacheFile)) {
            if (!PhxFileUtils.isDirectoryExists(cacheDirFile.getParentFile())) {
                PhxFileUtils.createDir(cacheDirFile.getParentFile());
            }
            boolean result = PhxFileUtils.copyFile(sourceFile, cacheFile);
            if (!result) {
                PhX.log().e("phx:edm:PhxEdmFileCachePool", "put copyFile failed.");
                return;
            }
        }
        // 记录文件缓存大小
        currentMemoryUsage += PhxFileUtils.getFileSize(PhxFileUtils.getCanonicalPath(cacheFile));
        // 记录文件缓存路径
        entryPaths.put(hash, PhxFileUtils.getCanonicalPath(cacheFile));
        PhX.log().d("phx:edm:PhxEdmFileCachePool", "PhxEdmFileCachePool put cache: " + entryPaths + " | currentMemoryUsage: " + currentMemoryUsage);
        // sp缓存记录，后续app重启后，需要进行初始化
        PhxSharedPreference.getInstance("PhxFileCachePreferences").put(hash, PhxFileUtils.getCanonicalPath(cacheFile));
        // Evicts from least to most recently accessed until the total fits. Example: a limit of
        // 100, a total of 90 and a new file of 30 make 120, so the oldest entries go until the sum
        // is 100 or less.
        Iterator<Map.Entry<String, String>> iterator =
                !entryPaths.isEmpty() ? entryPaths.entrySet().iterator() : null;
        while (currentMemoryUsage > maxCacheSize && iterator != null && iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            removeFile(entry.getKey());
            // removeFile 会修改 entryPaths，需要重新获取迭代器
            iterator = !entryPaths.isEmpty() ? entryPaths.entrySet().iterator() : null;
        }
    }

    /**
     * The preference record is cleared before the map is checked, so a hash unknown to the map
     * still loses its stored path; the file is deleted only when the map held a path.
     */
    public final synchronized void removeFile(String hash) {
        PhxSharedPreference.getInstance("PhxFileCachePreferences").remove(hash);
        String removeFilePath = entryPaths.remove(hash);
        if (TextUtils.isEmpty(removeFilePath)) {
            PhX.log().e("phx:edm:PhxEdmFileCachePool", "remove filePath is undefined.");
            return;
        }
        // 清理file
        File removeFile = new File(removeFilePath);
        // The size is taken before deleting, because a deleted file has no size to read; the total
        // drops even if the delete then fails.
        currentMemoryUsage -= PhxFileUtils.getFileSize(removeFilePath);
        boolean result = PhxFileUtils.deleteFile(removeFile);
        if (!result) {
            PhX.log().e("phx:edm:PhxEdmFileCachePool", "remove deleteFileRecursively failed.");
        }
    }

    public final void initCachePool(int size, long cacheSize, String[] fileType, String cacheDirPath) {
        PhX.log().d("phx:edm:PhxEdmFileCachePool", "initCachePool before size: " + size + " | cacheSize: " + cacheSize + " | fileType: " + Arrays.toString(fileType) + " | cacheDir: " + cacheDirPath);
        // Zero, negative, empty or null arguments fall back to 64 entries, 128 * 1024 * 1024 =
        // 134,217,728 for the size limit, the image types and the folder name PhxFileCache.
        this.maxEntries = size > 0 ? size : 64;
        this.maxCacheSize = cacheSize > 0 ? cacheSize : (128 * 1024 * 1024);
        this.fileTypes = fileType != null && fileType.length > 0 ? fileType : DEFAULT_FILE_TYPES;
        this.cacheDir = !TextUtils.isEmpty(cacheDirPath) ? cacheDirPath : "PhxFileCache";
        PhX.log().d("phx:edm:PhxEdmFileCachePool", "initCachePool after maxEntries: " + maxEntries + " | maxCacheSize: " + maxCacheSize + " | fileType: " + Arrays.toString(fileTypes) + " | cacheDir: " + this.cacheDir);
        // The third argument, true, orders the map by access: get and put move a key to the end,
        // so the first entry is the least recently used.
        entryPaths = new LinkedHashMap<String, String>(16, 0.75f, true) {
            @Override
            public boolean removeEldestEntry(Map.Entry<String, String> eldest) {
                PhX.log().d("phx:edm:PhxEdmFileCachePool", "PhxEdmFileCachePool initCachePool removeEldestEntry size() : " + size() + " | maxEntries: " + maxEntries + " | currentMemoryUsage: " + currentMemoryUsage + " | maxCacheSize: " + maxCacheSize);
                if (size() > maxEntries || currentMemoryUsage > maxCacheSize) {
                    removeFile(eldest.getKey());
                    return true;
                }
                return false;
            }
        };
        // 初始化缓存数据
        Map<String, ?> cacheMap = PhxSharedPreference.getInstance("PhxFileCachePreferences").getAll();
        if (cacheMap != null) {
            Set<String> keys = cacheMap.keySet();
            for (String key : keys) {
                String oldFilePath = (String) cacheMap.get(key);
                if (TextUtils.isEmpty(oldFilePath)) {
                    continue;
                }
                String fileType1 = PhxFileUtils.getFileType(oldFilePath);
                File sourceFile = new File(oldFilePath);
                if (!PhxFileUtils.isFileExists(sourceFile) || TextUtils.isEmpty(fileType1) || fileTypes == null || !Arrays.stream(fileTypes).anyMatch(type -> type.equalsIgnoreCase(fileType1))) {
                    removeFile(key);
                } else {
                    putFile(key, oldFilePath);
                }
            }
            // 创建缓存文件夹
            File cacheDir1 = new File(PhX.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), cacheDir);
            if (!PhxFileUtils.isDirectoryExists(cacheDir1)) {
                PhxFileUtils.createDir(cacheDir1);
            }
        }
    }
}

/*
 * Creates and deletes per-resource video caches, each in a folder named after the resourceId under
 * the app's video directory. getSimpleCache and releaseCacheWithResourceId build the same path, so
 * releasing a resource removes the folder its cache used.
 */
package com.huawei.partner360phone.util

import android.content.Context
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.huawei.cbg.phoenix.PhX
import java.io.File
import org.apache.commons.io.FileUtils

/**
 * VideoCache to manager video cache
 *
 */
object VideoCache {
    private const val TAG = "VideoCache"

    /**
     * get Simple Cache
     *
     * @param context context
     * @param resourceId resourceId
     * @return Cache
     */
    fun getSimpleCache(context: Context, resourceId: String): Cache? {
        // An empty resourceId returns null instead of building a cache on the video directory
        // itself.
        if (resourceId.isNotEmpty()) {
            val path = FileUtil.getVideoFileDir(context).canonicalPath
            val cachePath = File(path + "/" + resourceId + "/")
            try {
                // The evictor caps this folder at 1024*1024*1024 bytes (1 GiB), dropping least
                // recently used data first; any exception while creating the cache is logged and
                // null is returned.
                return SimpleCache(FileUtil.createFile(cachePath), LeastRecentlyUsedCacheEvictor(1024L * 1024 * 1024))
            } catch (e: Exception) {
                PhX.log().e(TAG, "getSimpleCache error : " + e.message)
            }
        }
        return null
    }

    /**
     * 删除所有与resourceId相关的缓存
     *
     * @param resourceId 资源ID
     */
    fun releaseCacheWithResourceId(context: Context, resourceId: String) {
        val path = FileUtil.getVideoFileDir(context).canonicalPath
        val file = File(path + "/" + resourceId + "/")
        if (file.exists()) {
            try {
                // Subfolders are deleted recursively and files one by one first, since the final
                // delete of the folder succeeds only when it is empty.
                if (file.isDirectory) {
                    val files: Array<File> = file.listFiles()
                    for (value in files) {
                        if (value.isDirectory) {
                            FileUtils.deleteDirectory(value)
                        } else {
                            value.delete()
                        }
                    }
                }
                val delete = file.delete()
                PhX.log().d(TAG, "delete result:$delete")
            } catch (e: java.lang.Exception) {
                PhX.log().e(TAG, e.message)
            }
        }
    }
}

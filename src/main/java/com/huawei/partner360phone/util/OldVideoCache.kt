/*
 * Creates a single ExoPlayer SimpleCache in the video file directory on first request and returns
 * the same instance afterwards, with least-recently-used eviction capped at 1 GiB.
 */
package com.huawei.partner360phone.util

import android.content.Context
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object OldVideoCache {
    var mCache: SimpleCache? = null

    /**
     * Synchronized so concurrent first calls cannot build two SimpleCache instances on the same
     * folder, which ExoPlayer rejects.
     */
    @Synchronized
    fun getSimpleCache(context: Context): Cache? {
        if (mCache == null) {
            val cacheDir = File(FileUtil.getVideoFileDir(context).canonicalPath)
            mCache = SimpleCache(
                FileUtil.createFile(cacheDir), LeastRecentlyUsedCacheEvictor((1024 * 1024 * 1024).toLong()))
        }
        return mCache
    }
}

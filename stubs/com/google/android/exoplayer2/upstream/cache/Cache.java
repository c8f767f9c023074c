/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.upstream.cache.Cache (not served). */
package com.google.android.exoplayer2.upstream.cache;

/**
 * A media cache.
 */
public interface Cache {
    long getCacheSpace();

    void release();
}

/* Stand-in for ExoPlayer 2.17's LeastRecentlyUsedCacheEvictor (not served). */
package com.google.android.exoplayer2.upstream.cache;

/**
 * Evicts the least recently used files past a size limit.
 */
public final class LeastRecentlyUsedCacheEvictor {
    final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}

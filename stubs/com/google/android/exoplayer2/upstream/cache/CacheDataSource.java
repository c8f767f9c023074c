/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.upstream.cache.CacheDataSource (not served). */
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Reads media through a cache, from the upstream source where the cache lacks it.
 */
public final class CacheDataSource {
    private CacheDataSource() {
    }

    /** Makes cache-backed data sources. */
    public static final class Factory implements DataSource.Factory {
        private Cache cache;
        private DataSource.Factory upstream;

        public Factory setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Factory setUpstreamDataSourceFactory(DataSource.Factory upstream) {
            this.upstream = upstream;
            return this;
        }
    }
}

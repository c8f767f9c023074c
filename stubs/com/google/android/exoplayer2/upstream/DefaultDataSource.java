/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.upstream.DefaultDataSource (not served). */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Reads media by its URI: network, file or content.
 */
public final class DefaultDataSource {
    private DefaultDataSource() {
    }

    /** Makes default data sources for a context. */
    public static final class Factory implements DataSource.Factory {
        public Factory(Context context) {
        }
    }
}

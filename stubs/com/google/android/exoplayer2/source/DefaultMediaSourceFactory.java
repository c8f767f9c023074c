/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.source.DefaultMediaSourceFactory (not served). */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Makes the media source of a media item; the stand-in player reads no data, so the data source
 * factory is not kept.
 */
public final class DefaultMediaSourceFactory {
    public DefaultMediaSourceFactory(DataSource.Factory dataSourceFactory) {
    }

    public MediaSource createMediaSource(MediaItem mediaItem) {
        return () -> mediaItem;
    }
}

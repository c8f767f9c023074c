/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.upstream.DataSource (not served): the called members. */
package com.google.android.exoplayer2.upstream;

/**
 * Where a player reads media from; the stand-in player reads nothing, so only the factories exist.
 */
public interface DataSource {
    /** Makes the data sources of a media source. */
    interface Factory {
    }
}

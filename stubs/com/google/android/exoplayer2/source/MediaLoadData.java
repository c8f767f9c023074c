/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.source.MediaLoadData (not served): the called members. */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

/**
 * What a load brought: the format of its track.
 */
public final class MediaLoadData {
    public final Format trackFormat;

    public MediaLoadData(Format trackFormat) {
        this.trackFormat = trackFormat;
    }
}

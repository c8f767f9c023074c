/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.source.TrackGroup (not served). */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

/**
 * Tracks of one kind that the player can switch between.
 */
public final class TrackGroup {
    public final int length;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}

/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.Format (not served): the called members. */
package com.google.android.exoplayer2;

/**
 * A track's format: its bit rate.
 */
public final class Format {
    public final int bitrate;

    public Format(int bitrate) {
        this.bitrate = bitrate;
    }
}

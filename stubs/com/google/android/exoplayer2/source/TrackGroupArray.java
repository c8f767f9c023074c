/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.source.TrackGroupArray (not served). */
package com.google.android.exoplayer2.source;

/**
 * The track groups of a media item; none in the stand-in player.
 */
public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length = 0;
}

/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.source.TrackGroupArray (not served). */
package com.google.android.exoplayer2.source;

/**
 * The track groups of a media item.
 */
public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length;
    private final TrackGroup[] groups;

    public TrackGroupArray(TrackGroup... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackGroup get(int index) {
        return groups[index];
    }
}

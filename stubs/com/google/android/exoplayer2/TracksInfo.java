/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.TracksInfo (not served). */
package com.google.android.exoplayer2;

import java.util.Collections;
import java.util.List;

/**
 * The tracks of the current media; the stand-in player decodes none.
 */
public final class TracksInfo {
    public static final TracksInfo EMPTY = new TracksInfo(Collections.emptyList());

    private final List<Object> trackGroupInfos;

    public TracksInfo(List<Object> trackGroupInfos) {
        this.trackGroupInfos = trackGroupInfos;
    }

    public List<Object> getTrackGroupInfos() {
        return trackGroupInfos;
    }
}

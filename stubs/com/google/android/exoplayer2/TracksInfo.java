/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.TracksInfo (not served). */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Collections;
import java.util.List;

/**
 * The tracks of the current media; the stand-in player decodes none.
 */
public final class TracksInfo {
    public static final TracksInfo EMPTY = new TracksInfo(Collections.emptyList());

    private final List<TrackGroupInfo> trackGroupInfos;

    public TracksInfo(List<TrackGroupInfo> trackGroupInfos) {
        this.trackGroupInfos = trackGroupInfos;
    }

    public List<TrackGroupInfo> getTrackGroupInfos() {
        return trackGroupInfos;
    }

    /** One track group and its kind. */
    public static final class TrackGroupInfo {
        private final TrackGroup trackGroup;

        public TrackGroupInfo(TrackGroup trackGroup) {
            this.trackGroup = trackGroup;
        }

        public TrackGroup getTrackGroup() {
            return trackGroup;
        }
    }
}

/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.trackselection.DefaultTrackSelector (not served). */
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

/**
 * Chooses tracks; keeps the overrides it is given.
 */
public class DefaultTrackSelector {
    private SelectionOverride override;

    public DefaultTrackSelector(Context context, AdaptiveTrackSelection.Factory factory) {
    }

    public void setSelectionOverride(SelectionOverride override) {
        this.override = override;
    }

    public SelectionOverride getSelectionOverride() {
        return override;
    }

    /** A chosen group and tracks. */
    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }
    }
}

/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection (not served). */
package com.google.android.exoplayer2.trackselection;

/**
 * Adaptive track choice.
 */
public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {
    }

    /** Makes adaptive selections. */
    public static final class Factory {
        public Factory() {
        }
    }
}

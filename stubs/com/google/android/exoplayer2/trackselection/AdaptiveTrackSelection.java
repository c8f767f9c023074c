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
        public final float bandwidthFraction;

        public Factory() {
            this(10000, 25000, 25000, 0.7f);
        }

        /**
         * Only the bandwidth fraction is kept; the three durations are ignored.
         */
        public Factory(int minDurationForQualityIncreaseMs, int maxDurationForQualityDecreaseMs,
                int minDurationToRetainAfterDiscardMs, float bandwidthFraction) {
            this.bandwidthFraction = bandwidthFraction;
        }
    }
}

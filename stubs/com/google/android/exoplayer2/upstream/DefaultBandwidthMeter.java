/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (not served). */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Bandwidth estimate; no data flows through the stand-in player, so it stays at its initial value.
 */
public final class DefaultBandwidthMeter {
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;

    public static DefaultBandwidthMeter getSingletonInstance(Context context) {
        return new DefaultBandwidthMeter();
    }

    /** Builds a meter. */
    public static final class Builder {
        public Builder(Context context) {
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter();
        }
    }

    public long getBitrateEstimate() {
        return DEFAULT_INITIAL_BITRATE_ESTIMATE;
    }
}

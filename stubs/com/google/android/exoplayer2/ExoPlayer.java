/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.ExoPlayer (not served): the called members. */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * The ExoPlayer interface and its builder; the built player is a {@link SimpleExoPlayer}.
 */
public interface ExoPlayer extends Player {
    void addAnalyticsListener(AnalyticsListener listener);

    void setMediaSource(MediaSource mediaSource);

    /** Builds a player. */
    final class Builder {
        final Context context;
        DefaultTrackSelector trackSelector;
        DefaultLoadControl loadControl;
        DefaultBandwidthMeter bandwidthMeter;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public Builder setLoadControl(DefaultLoadControl loadControl) {
            this.loadControl = loadControl;
            return this;
        }

        public Builder setBandwidthMeter(DefaultBandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
            return this;
        }

        /**
         * Each call makes a new player here, whereas ExoPlayer's builder throws on a second build.
         */
        public ExoPlayer build() {
            return new SimpleExoPlayer(this);
        }
    }
}

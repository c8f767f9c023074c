/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.analytics.AnalyticsListener (not served): the called members. */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.source.MediaLoadData;

/**
 * Hears a player's events with the time they happened at.
 */
public interface AnalyticsListener {
    /** When an event happened: the real time in ms. */
    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    default void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
    }

    default void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
    }
}

/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.DefaultLoadControl (not served). */
package com.google.android.exoplayer2;

/**
 * Buffering limits, kept as given.
 */
public class DefaultLoadControl {
    public final int minBufferMs;
    public final int maxBufferMs;

    public DefaultLoadControl() {
        this(50000, 50000);
    }

    DefaultLoadControl(int minBufferMs, int maxBufferMs) {
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
    }

    /** Builds a load control. */
    public static final class Builder {
        private int minBufferMs = 50000;
        private int maxBufferMs = 50000;

        /**
         * Playback-start buffer arguments are ignored and nothing is checked, unlike ExoPlayer,
         * which validates and uses them.
         */
        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                int bufferForPlaybackAfterRebufferMs) {
            this.minBufferMs = minBufferMs;
            this.maxBufferMs = maxBufferMs;
            return this;
        }

        public DefaultLoadControl build() {
            return new DefaultLoadControl(minBufferMs, maxBufferMs);
        }
    }
}

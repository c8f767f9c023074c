/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.metadata.Metadata (not served). */
package com.google.android.exoplayer2.metadata;

/**
 * Timed metadata entries.
 */
public final class Metadata {
    private final Object[] entries;

    public Metadata(Object... entries) {
        this.entries = entries;
    }

    public int length() {
        return entries.length;
    }

    public Object get(int index) {
        return entries[index];
    }
}

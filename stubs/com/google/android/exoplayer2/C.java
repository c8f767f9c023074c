/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.C (not served): the called constants. */
package com.google.android.exoplayer2;

/**
 * Constants.
 */
public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}

/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.PlaybackException (not served). */
package com.google.android.exoplayer2;

/**
 * A playback failure with its error code.
 */
public class PlaybackException extends Exception {
    public static final int ERROR_CODE_UNSPECIFIED = 1000;
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;

    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public String getErrorCodeName() {
        return errorCode == ERROR_CODE_IO_UNSPECIFIED ? "ERROR_CODE_IO_UNSPECIFIED" : "ERROR_CODE_UNSPECIFIED";
    }
}

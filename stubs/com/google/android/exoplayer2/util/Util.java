/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.util.Util (not served): the called members. */
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.C;

import java.util.Formatter;
import java.util.Locale;

/**
 * Helpers.
 */
public final class Util {
    private Util() {
    }

    /** "h:mm:ss" or "mm:ss" for a time in milliseconds, as the player's time bar shows it. */
    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0;
        }
        String prefix = timeMs < 0 ? "-" : "";
        timeMs = Math.abs(timeMs);
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0
                ? formatter.format(Locale.ROOT, "%s%d:%02d:%02d", prefix, hours, minutes, seconds).toString()
                : formatter.format(Locale.ROOT, "%s%02d:%02d", prefix, minutes, seconds).toString();
    }
}

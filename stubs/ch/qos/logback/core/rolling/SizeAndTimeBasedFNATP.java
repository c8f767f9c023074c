// Stand-in for ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP of the forked logback-android:
// rolls the log to the next index of the day once a file reaches the size limit.
// x = setContext, d = setTimeBasedRollingPolicy, R = setMaxFileSize.
package ch.qos.logback.core.rolling;

import ch.qos.logback.core.util.FileSize;
import logging.LoggerContext;
import rolling.TimeBasedRollingPolicy;

public class SizeAndTimeBasedFNATP {
    private long maxFileSize = 10L * 1024 * 1024;
    private boolean started;

    public void x(LoggerContext context) {
    }

    public void d(TimeBasedRollingPolicy policy) {
    }

    public void R(FileSize size) {
        maxFileSize = size.getSize();
    }

    public void start() {
        started = true;
    }

    /**
     * Whether a file of that length has to roll before more is written.
     */
    public boolean isTriggeringEvent(long fileLength) {
        return started && fileLength >= maxFileSize;
    }
}

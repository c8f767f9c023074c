// Stand-in for rolling.FileAppender of the forked logback-android (the rolling file appender):
// writes each event, formatted by its encoder, to the file its rolling policy names.
// c0 = setAppend, x = setContext, h0 = setRollingPolicy, Q = setEncoder.
package rolling;

import encoder.PatternLayoutEncoder;
import logging.LoggerContext;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileAppender {
    private boolean append = true;
    private TimeBasedRollingPolicy rollingPolicy;
    private PatternLayoutEncoder encoder;
    private boolean started;

    public void c0(boolean append) {
        this.append = append;
    }

    public void x(LoggerContext context) {
    }

    public void h0(TimeBasedRollingPolicy policy) {
        rollingPolicy = policy;
    }

    public void Q(PatternLayoutEncoder encoder) {
        this.encoder = encoder;
    }

    public void start() {
        started = rollingPolicy != null && encoder != null;
    }

    public void stop() {
        started = false;
    }

    public synchronized void append(String level, String loggerName, String msg, Throwable t) {
        if (!started) {
            return;
        }
        String line = encoder.encode(System.currentTimeMillis(), level, loggerName,
                Thread.currentThread().getName(), msg, t);
        try (FileOutputStream out = new FileOutputStream(rollingPolicy.activeFile(), append)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // a log line that cannot be written is dropped
        }
    }
}

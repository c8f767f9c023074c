// Stand-in for logging.LogbackLogger of the forked logback-android (the classic Logger): an SLF4J
// logger with a level and appenders; events also go to the root logger's appenders, and a logger
// without a level takes the root's (DEBUG at first, as in logback).
package logging;

import ch.qos.logback.classic.Level;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;
import rolling.FileAppender;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogbackLogger extends MarkerIgnoringBase {
    private final LogbackLogger parent;
    private final List<FileAppender> appenders = new CopyOnWriteArrayList<>();
    private volatile Level level;

    LogbackLogger(String name, LogbackLogger parent) {
        this.name = name;
        this.parent = parent;
        this.level = parent == null ? Level.DEBUG : null;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void addAppender(FileAppender appender) {
        appenders.add(appender);
    }

    void reset() {
        for (FileAppender appender : appenders) {
            appender.stop();
        }
        appenders.clear();
        level = parent == null ? Level.DEBUG : null;
    }

    private Level effectiveLevel() {
        return level != null ? level : parent.effectiveLevel();
    }

    private boolean enabled(Level l) {
        return l.levelInt >= effectiveLevel().levelInt;
    }

    private void log(Level l, String msg, Throwable t) {
        if (!enabled(l)) {
            return;
        }
        for (LogbackLogger logger = this; logger != null; logger = logger.parent) {
            for (FileAppender appender : logger.appenders) {
                appender.append(l.levelStr, name, msg, t);
            }
        }
    }

    private void format(Level l, String format, Object... args) {
        if (enabled(l)) {
            FormattingTuple tuple = MessageFormatter.arrayFormat(format, args);
            log(l, tuple.getMessage(), tuple.getThrowable());
        }
    }

    @Override public boolean isTraceEnabled() { return enabled(Level.TRACE); }
    @Override public void trace(String msg) { log(Level.TRACE, msg, null); }
    @Override public void trace(String format, Object arg) { format(Level.TRACE, format, arg); }
    @Override public void trace(String format, Object a, Object b) { format(Level.TRACE, format, a, b); }
    @Override public void trace(String format, Object... args) { format(Level.TRACE, format, args); }
    @Override public void trace(String msg, Throwable t) { log(Level.TRACE, msg, t); }

    @Override public boolean isDebugEnabled() { return enabled(Level.DEBUG); }
    @Override public void debug(String msg) { log(Level.DEBUG, msg, null); }
    @Override public void debug(String format, Object arg) { format(Level.DEBUG, format, arg); }
    @Override public void debug(String format, Object a, Object b) { format(Level.DEBUG, format, a, b); }
    @Override public void debug(String format, Object... args) { format(Level.DEBUG, format, args); }
    @Override public void debug(String msg, Throwable t) { log(Level.DEBUG, msg, t); }

    @Override public boolean isInfoEnabled() { return enabled(Level.INFO); }
    @Override public void info(String msg) { log(Level.INFO, msg, null); }
    @Override public void info(String format, Object arg) { format(Level.INFO, format, arg); }
    @Override public void info(String format, Object a, Object b) { format(Level.INFO, format, a, b); }
    @Override public void info(String format, Object... args) { format(Level.INFO, format, args); }
    @Override public void info(String msg, Throwable t) { log(Level.INFO, msg, t); }

    @Override public boolean isWarnEnabled() { return enabled(Level.WARN); }
    @Override public void warn(String msg) { log(Level.WARN, msg, null); }
    @Override public void warn(String format, Object arg) { format(Level.WARN, format, arg); }
    @Override public void warn(String format, Object a, Object b) { format(Level.WARN, format, a, b); }
    @Override public void warn(String format, Object... args) { format(Level.WARN, format, args); }
    @Override public void warn(String msg, Throwable t) { log(Level.WARN, msg, t); }

    @Override public boolean isErrorEnabled() { return enabled(Level.ERROR); }
    @Override public void error(String msg) { log(Level.ERROR, msg, null); }
    @Override public void error(String format, Object arg) { format(Level.ERROR, format, arg); }
    @Override public void error(String format, Object a, Object b) { format(Level.ERROR, format, a, b); }
    @Override public void error(String format, Object... args) { format(Level.ERROR, format, args); }
    @Override public void error(String msg, Throwable t) { log(Level.ERROR, msg, t); }
}

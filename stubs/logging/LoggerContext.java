// Stand-in for logging.LoggerContext of the forked logback-android (the classic LoggerContext): the
// SLF4J logger factory; t = reset.
package logging;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class LoggerContext implements ILoggerFactory {
    private final ConcurrentMap<String, LogbackLogger> loggers = new ConcurrentHashMap<>();
    private final LogbackLogger root = new LogbackLogger(Logger.ROOT_LOGGER_NAME, null);

    @Override
    public Logger getLogger(String name) {
        if (Logger.ROOT_LOGGER_NAME.equalsIgnoreCase(name)) {
            return root;
        }
        return loggers.computeIfAbsent(name, n -> new LogbackLogger(n, root));
    }

    /**
     * Drops every appender and level set so far.
     */
    public void t() {
        root.reset();
        for (LogbackLogger logger : loggers.values()) {
            logger.reset();
        }
    }
}

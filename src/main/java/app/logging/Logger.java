package app.logging;

import com.microsoft.rightsmanagement.logger.interfaces.DebugLevel;

/**
 * A interface representing the common structure for logging
 */
public interface Logger {
    /**
     * Logs a message together with the calling class and method.
     *
     * @param tag       The tag of the logged message.
     * @param e         The exception that caused the message (null if this is not an exception).
     * @param params    The message to log.
     */
    int logCaller(String tag, Throwable e, String params);

    /**
     * Set the verbose level:
     *
     * @param level     Debug level.
     */
    void setLevel(DebugLevel level);

    /**
     * Logs a message with a specific Tag and Log level.
     *
     * @param tag       The tag of the logged message.
     * @param e         The exception that caused the message (null if this is not an exception).
     * @param msg       The message to log.
     */
    int log(String tag, Throwable e, DebugLevel loglevel, String msg);

    /**
     * Logs a set of objects with a specific Tag and Log level.
     *
     * @param tag       The tag of the logged message.
     * @param e         The exception that caused the message (null if this is not an exception).
     * @param objects   The objects to log.
     */
    int logObjects(String tag, Throwable e, DebugLevel loglevel, Object... objects);
}

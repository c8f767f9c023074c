package app.logging;

import com.microsoft.rightsmanagement.logger.interfaces.DebugLevel;

/**
 * Static helpers for logging through the shared logger.
 */
public abstract class Logs {

    /**
     * Bound to the shared singleton when the class loads, so a setLevel call on it affects every
     * helper here.
     */
    public static Logger logger = LoggerImpl.getInstance();

    public static void logMessage(String tag, String msg){
        // logCaller always logs at Info and appends the caller's class and method. It finds them
        // at a fixed stack depth, so it depends on this helper sitting in the call chain.
        logger.logCaller(tag, null, msg);
    }

    public static void logEnd(String tag){
        logger.logCaller(tag, null,"Ending");
    }

    public static void logStart(String tag){
        logger.logCaller(tag,null,"Starting");
    }

    /**
     * Logs an Error with an Exception and a message
     *
     * @param tag       The tag of the logged message.
     * @param e         The exception that caused the message (null if this is not an exception).
     * @param objects   Objects to print to the log.
     */
    public static int errorWithException(String tag, Exception e, Object... objects) {
        // e may be null. The entry then carries no stack trace.
        return logger.logObjects(tag, e, DebugLevel.Error, objects);
    }

    /**
     * Logs a message with specific Tag in Error log level.
     *
     * @param tag       The tag of the logged message.
     * @param msg       The message to log.
     */
    public static int errorMessage(String tag, String msg) {
        // Returns the Android log result, or 0 if the level filter dropped the message or the tag
        // is not loggable.
        return logger.log(tag, null, DebugLevel.Error, msg);
    }

    /**
     * Logs a set of object with specific Tag in Error log level.
     *
     * @param tag       The tag of the logged message.
     * @param objects   The objects to text log.
     */
    public static int errorObjects(String tag, Object... objects) {
        return logger.logObjects(tag, null, DebugLevel.Error, objects);
    }

    /**
     * Logs a relevant information about a certain function with specific Tag in Info log level.
     *
     * @param tag       The tag of the logged message.
     * @param objects   The information to text log.
     */
    public static int info(String tag, Object... objects) {
        return logger.logObjects(tag, null, DebugLevel.Info, objects);
    }

    /**
     * Logs a message with a specific Tag and Log level.
     *
     * @param tag       The tag of the log message.
     * @param e         The exception that caused the message (null if this is not an exception).
     * @param msg       The message to log.
     */
    public static int log(String tag, Throwable e, DebugLevel loglevel, String msg) {
        return logger.log(tag, e, loglevel,msg);
    }

    /**
     * Logs a message with specific Tag in Verbose log level.
     *
     * @param tag       The tag of the log message.
     * @param msg       The message to log.
     */
    public static int verbose(String tag, String msg) {
        return logger.log(tag, null, DebugLevel.Verbose, msg);
    }

    /**
     * Logs a set of objects with specific Tag in Verbose log level.
     *
     * @param tag       The tag of the logged message.
     * @param objects   The objects to text log.
     */
    public static int verboseObjects(String tag, Object... objects) {
        return logger.logObjects(tag, null, DebugLevel.Verbose, objects);
    }

    /**
     * Logs a message with specific Tag in Warning log level.
     *
     * @param tag       The tag of the logged message.
     * @param msg       The message to log.
     */
    public static int warning(String tag, String msg) {
        return logger.log(tag, null, DebugLevel.Warning, msg);
    }
}

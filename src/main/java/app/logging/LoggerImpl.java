package app.logging;

import android.util.Log;

import com.microsoft.rightsmanagement.logger.interfaces.DebugLevel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Messages that pass the level filter are always stored in LogBuffer. They are also written to the
 * Android log under the tag MSProtection when that tag is loggable at their level.
 */
public class LoggerImpl implements Logger {
    /**
     * This class uses the Singleton pattern.
     * This is a helper class to create instance when requested only (lazy creation)
     */
    public abstract static class InstanceHolder {
        /**
         * Singleton pattern.
         */
        public final static Logger instance = new LoggerImpl();

        /**
         * Gets the singleton instance.
         *
         * @return the singleton instance.
         */
        public static Logger getInstance() {
            return instance;
        }
    }

    /**
     * Creates a logger with the configured debug level.
     */
    public LoggerImpl() {
        // The level is read from configuration only here. Later configuration changes need
        // setLevel.
        initLevel();
    }

    public final void initLevel(){
        this.level = utils.Configuration.getLogLevel();
        levelHolder = new LevelHolder(this.level);
    }
    /**
     * Gets the logger instance
     *
     * @return the logger instance
     */
    public static Logger getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Logs a message together with the calling class and method.
     *
     * @param tag   The tag of the logged message.
     * @param e     The exception that caused the message (null if this is not an exception).
     * @param msg   The message to log.
     */
    @Override
    public int logCaller(final String tag, final Throwable e, final String msg) {
        // A message passes when the configured level's ordinal is at most Info's. A higher-ordinal
        // setting makes every logCaller call return 0.
        if (!(levelHolder.getLevel().ordinal() <= DebugLevel.Info.ordinal())) return 0;
        final Thread thread = Thread.currentThread();
        // Frame 4 is taken as the original caller. Adding or removing a wrapper layer shifts which
        // frame that is. With 4 or fewer frames, nothing is logged.
        if (thread == null || thread.getStackTrace().length <= 4) return 0;
        StackTraceElement caller = thread.getStackTrace()[4];
        if (caller == null) return 0;
        String methodName = caller.getMethodName();
        String className = caller.getClassName();
        final DebugLevel debugLevel = DebugLevel.Info;
        StringBuilder sbMsg = new StringBuilder();
        // A null msg is left out rather than printed as "null".
        if (msg != null) {
            sbMsg.append(msg);
            sbMsg.append(" ");
        }
        sbMsg.append("from class:");
        sbMsg.append(className + " ");
        sbMsg.append("from method:");
        sbMsg.append(methodName + " ");
        return writeLog(tag, e, debugLevel, sbMsg.toString());
    }

    /**
     * Set the verbose level.
     */
    @Override
    public void setLevel(DebugLevel level) {
        this.level = level;
        // Both fields change together, but filtering reads only levelHolder.
        this.levelHolder = new LevelHolder(level);
    }

    /**
     * Logs a message with a specific Tag and Log level.
     *
     * @param tag       The tag of the logged message.
     * @param e         The exception that caused the message (null if this is not an exception).
     * @param loglevel  The logging level of this log message.
     * @param msg       The message to log.
     */
    @Override
    public int log(String tag, Throwable e, DebugLevel loglevel, String msg) {
        // Same rule as above: a lower configured ordinal lets more levels through.
        if (!(levelHolder.getLevel().ordinal() <= loglevel.ordinal())) return 0;
        return writeLog(tag, e, loglevel, msg);
    }

    /**
     * Logs a set of objects with a specific Tag and Log level.
     *
     * @param tag       The tag of the logged message.
     * @param e         The exception that caused the message (null if this is not an exception).
     * @param loglevel  The logging level of this log message.
     * @param objects   The objects to log.
     */
    @Override
    public int logObjects(String tag, Throwable e, DebugLevel loglevel, Object... objects) {
        if (!(levelHolder.getLevel().ordinal() <= loglevel.ordinal())) return 0;
        StringBuilder sbMsg = new StringBuilder(64);
        // Objects are joined with no separator, and a null is replaced by a marker with its index.
        // For example, ("a", null) gives "aLogger Error Object number: 1 is equal to null".
        for (int i = 0; i < objects.length; i++) {
            Object object = objects[i];
            if (object == null) {
                sbMsg.append("Logger Error Object number: " + i + " is equal to null");
            } else {
                sbMsg.append(object.toString());
            }
        }
        return writeLog(tag, e, loglevel, sbMsg.toString());
    }

    /**
     * Writes a message to a log.
     * @param tag       The tag of the logged message.
     * @param e         The exception that caused the message (null if this is not an exception).
     * @param logLevel  The level of the log to be written to.
     * @param msg       The msg to print to the log.
     * @return the result of the Android log call, or 0 if nothing was written there
     */
    public final int writeLog(String tag, Throwable e, DebugLevel logLevel, String msg) {
        // Buffering happens before the Android loggability check. Entries are therefore stored
        // even when nothing reaches the Android log.
        storage.LogStorage buffer = LogBuffer.getInstance();
        if(e == null){
            buffer.addEntry(logLevel, msg);
        } else {
            StringBuilder sbMsg = new StringBuilder();
            sbMsg.append("Message: " + msg + "\n");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            // The trace is captured as text for the buffered entry. The Android log receives the
            // Throwable itself below.
            e.printStackTrace(ps);
            String stackTrace = "Unavailable";
            try {
                // toString with a charset name declares a checked exception. If it fails, the text
                // stays "Unavailable".
                stackTrace = baos.toString("UTF8");
            } catch(Exception ee){}
            sbMsg.append("StackTrace: " + stackTrace + "\n");
            buffer.addEntry(logLevel, sbMsg.toString());
        }
        // The tag is folded into the text because every Android log line uses the fixed tag
        // MSProtection. This runs after buffering, so buffered entries do not include the tag.
        msg = tag + ": " + msg;
        switch (logLevel) {
            case Verbose:
                if (Log.isLoggable("MSProtection", Log.VERBOSE)) {
                    return e != null ? Log.v("MSProtection", msg, e) : Log.v("MSProtection", msg);
                } else {
                    break;
                }
            case Debug:
                if (Log.isLoggable("MSProtection", Log.DEBUG)) {
                    return e != null ? Log.d("MSProtection", msg, e) : Log.d("MSProtection", msg);
                }

                break;
            case Info:
                if (Log.isLoggable("MSProtection", Log.INFO)) {
                    return e != null ? Log.i("MSProtection", msg, e) : Log.i("MSProtection", msg);
                }

                break;
            case Warning:
                if (Log.isLoggable("MSProtection", Log.WARN)) {
                    return e != null ? Log.w("MSProtection", msg, e) : Log.w("MSProtection", msg);
                }
                break;
            case Error:
                if (Log.isLoggable("MSProtection", Log.ERROR)) {
                    return e != null ? Log.e("MSProtection", msg, e) : Log.e("MSProtection", msg);
                }
                break;
            case Fatal:
                // Fatal maps to ASSERT, the priority Log.wtf writes at.
                if (Log.isLoggable("MSProtection", Log.ASSERT)) {
                    return e != null ? Log.wtf("MSProtection", msg, e) : Log.wtf("MSProtection", msg);
                }
                break;
            default:
                break;
        }

        // Returned when the tag is not loggable at this level, even though the buffer already
        // holds the entry.
        return 0;
    }

    public LevelHolder levelHolder;
    public DebugLevel level;

}

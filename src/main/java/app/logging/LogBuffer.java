package app.logging;

import android.util.Log;

import com.microsoft.rightsmanagement.logger.interfaces.DebugLevel;

import utils.BoundedElementStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Log entry buffer to store log entries
 */
public class LogBuffer implements storage.LogStorage {
    /**
     * This class uses the Singleton pattern.
     * This is a helper class to create instance when requested only (lazy creation)
     */
    public abstract static class InstanceHolder {
        /**
         * Singleton pattern.
         */
        public final static storage.LogStorage instance = new LogBuffer();

        /**
         * Gets the singleton instance.
         *
         * @return the singleton instance.
         */
        public static storage.LogStorage getInstance() {
            return instance;
        }
    }

    /**
     * Storage that log entries are pushed to and popped from.
     */
    public collections.ElementStore<LogEntry> entries;

    /**
     * A timestamp formater to format timestamps according the the required format
     */
    public SimpleDateFormat timestampFormat;

    /**
     * Creates new instance of LogBuffer
     */
    public LogBuffer() {
        // Capped at 1000 entries, so memory stays bounded between flushes. What happens on
        // overflow is decided by BoundedElementStore.
        this.entries = new BoundedElementStore<>(1000);
        this.timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("en-us"));
        // Timestamps are in UTC whatever the device zone is. The pattern has no zone suffix, so
        // readers must assume UTC.
        this.timestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Gets the instance of the log buffer
     *
     * @return the log buffer instance
     */
    public static storage.LogStorage getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void addEntry(DebugLevel debugLevel, String message) {
        // Failures go only to the Android log and never reach the caller, so logging cannot throw
        // into the code that logs.
        try {
            long threadId = Thread.currentThread().getId();
            LogEntry logEntry = new LogEntry(
                    debugLevel,
                    threadId,
                    this.currentTimestamp(),
                    message,
                    tracing.TraceContext.getInstance().getScenarioId(),
                    tracing.TraceContext.getInstance().getCorrelationId());
            this.entries.push(logEntry);
        } catch (Exception ex) {
            Log.e("LoggingManager", "Failed creating Log Entry, This is a critical error", ex);
        }
    }

    @Override
    public String flushToString(int pretty) {
        JSONArray array = this.drainToJsonArray();
        // Null means the buffer was empty or an entry could not be converted.
        if (array == null) return null;

        String output;
        try {
            // pretty is the indent width passed to JSONArray.toString.
            output = array.toString(pretty);
        } catch (JSONException ex) {
            // On failure the caller receives this error text instead of null.
            output = String.format("%s, %s", "Failed to stringify jsonArray of logs", ex.getMessage());
            Log.e("LoggingManager", "Failed to stringify jsonArray of logs", ex);
        }
        return output;
    }

    @Override
    public String flushToString() {
        JSONArray array = this.drainToJsonArray();
        if (array == null) return null;
        // Compact output with no indentation.
        return array.toString();
    }

    /**
     * Gets a timestamp in UTC time format.
     *
     * @return the current time, formatted
     */
    public final String currentTimestamp() {
        long time = System.currentTimeMillis();
        synchronized (this.timestampFormat) {
            return this.timestampFormat.format(new Date(time));
        }
    }

    /**
     * Drains the buffer into a JSONArray.
     *
     * @return the entries, or null if there are none or one could not be converted
     */
    public final JSONArray drainToJsonArray() {
        JSONArray array = new JSONArray();
        // Pops until the store returns null. Each pop removes the entry, so a flush empties the
        // buffer.
        LogEntry message = this.entries.pop();
        while (message != null) {
            try {
                array.put(message.toJsonObject());
                message = this.entries.pop();
            } catch (JSONException ex) {
                Log.e("LoggingManager",
                        "Failed adding message to logging mechanisim, on message: " + message.toString(),
                        ex);
                return null;
            }
        }
        // An empty buffer yields null, not an empty array.
        if (array.length() > 0)
            return array;
        else
            return null;
    }
}

/*
 * Holds one log record (level, thread id, formatted timestamp, message, scenario id and
 * correlation id) and turns it into a JSONObject with the keys Message, ThreadId, Timestamp,
 * TraceLevel, ScenarioId and CorrelationId.
 */
package app.logging;

import com.microsoft.rightsmanagement.logger.interfaces.DebugLevel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Log Entry with all parameters needed to generate a log event to be sent to the service.
 */
public class LogEntry {
    /**
     * The fields are public and mutable, and the constructor stores each value as given, with no
     * null checks.
     */
    public DebugLevel level;
    public long threadId;
    public String timestamp;
    public String message;
    public String scenarioId;
    public String correlationId;

    public LogEntry(DebugLevel level, long threadId, String timestamp, String message, String scenarioId, String correlationId) {
        this.level = level;
        this.threadId = threadId;
        this.timestamp = timestamp;
        this.message = message;
        this.scenarioId = scenarioId;
        this.correlationId = correlationId;
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Message", this.message);
        jsonObject.put("ThreadId", this.threadId);
        jsonObject.put("Timestamp", this.timestamp);
        // The level must not be null here: toString() is called on it, so a null level throws
        // NullPointerException rather than JSONException.
        jsonObject.put("TraceLevel", this.level.toString());
        jsonObject.put("ScenarioId", this.scenarioId);
        jsonObject.put("CorrelationId", this.correlationId);
        return jsonObject;
    }
}

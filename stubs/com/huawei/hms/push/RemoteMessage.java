// Stand-in for HMS Push Kit's com.huawei.hms.push.RemoteMessage.
package com.huawei.hms.push;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A push data message: its id, addressee and key-value data.
 */
public class RemoteMessage {
    private final String to;
    private final String messageId;
    private final Map<String, String> data;

    RemoteMessage(Builder builder) {
        this.to = builder.to;
        this.messageId = builder.messageId;
        this.data = Collections.unmodifiableMap(new HashMap<>(builder.data));
    }

    public String getTo() {
        return to;
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }

    /** Builds a {@link RemoteMessage} to the given addressee. */
    public static class Builder {
        private final String to;
        private String messageId;
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
            this.to = to;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(this);
        }
    }
}

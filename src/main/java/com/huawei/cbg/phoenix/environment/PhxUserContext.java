package com.huawei.cbg.phoenix.environment;

/**
 * State of the signed-in user's session, shared through {@code PhX.getUserContext()}.
 */
public class PhxUserContext {
    private volatile String sessionId = "";

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId == null ? "" : sessionId;
    }
}

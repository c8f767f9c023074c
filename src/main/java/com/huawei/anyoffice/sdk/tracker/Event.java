/*
 * Builds an analytics event as one flat JSON object: the Builder creates a private Event, and each
 * setter writes a property into the shared JsonObject whose toString is the payload Tracker.send
 * passes on. Properties are keyed, so a later write with the same key replaces the earlier value,
 * including operation entries named action, category or label.
 */
package com.huawei.anyoffice.sdk.tracker;

import com.google.gson.JsonObject;

import java.util.Map;

public class Event {
    private JsonObject mOperate = new JsonObject();

    private Event() {
    }

    public void setAction(String action) {
        mOperate.addProperty("action", action);
    }

    public void setCategory(String category) {
        mOperate.addProperty("category", category);
    }

    public void setLabel(String label) {
        mOperate.addProperty("label", label);
    }

    public void addOperation(Map<String, String> operation) {
        // An empty map adds nothing; a null map throws NullPointerException here.
        if (operation.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : operation.entrySet()) {
            mOperate.addProperty(entry.getKey(), entry.getValue());
        }
    }

    public static class Builder {
        Event mEvent;

        public Builder() {
            mEvent = new Event();
        }

        public Builder setAction(String action) {
            mEvent.setAction(action);
            return this;
        }

        public Builder setCategory(String category) {
            mEvent.setCategory(category);
            return this;
        }

        public Builder setLabel(String label) {
            mEvent.setLabel(label);
            return this;
        }

        public Builder addOperation(Map<String, String> operation) {
            mEvent.addOperation(operation);
            return this;
        }

        /**
         * Returns the same instance on each call, so later Builder calls still change an event
         * already built.
         */
        public Event build() {
            return mEvent;
        }
    }

    public String toString() {
        return mOperate.toString();
    }
}

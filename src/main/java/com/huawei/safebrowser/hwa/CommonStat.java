/*
 * Collects one statistics event as an id, a label and a string-to-string map, and turns that map
 * into JSON with Gson when getEventData is called. The map starts empty and can be replaced whole
 * or filled one item at a time. getEventId and getEventLable return whatever addEvent last stored.
 */
package com.huawei.safebrowser.hwa;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CommonStat extends Stat {
    private String eventId = null;
    private String eventLable = null;
    private Map<String, String> datas = new HashMap<>();

    public void addEvent(String eventId, String eventLable) {
        this.eventId = eventId;
        this.eventLable = eventLable;
    }

    public void addEventData(Map<String, String> datas) {
        // The map is replaced by this assignment, so passing null makes getEventData return null
        // until addEventDateItem creates a new map.
        this.datas = datas;
    }

    public void addEventDateItem(String key, String value) {
        if (datas == null) {
            datas = new HashMap<>();
        }
        value = (value == null) ? "" : value;
        datas.put(key, value);
    }

    @Override
    public String getEventData() {
        String packetInfo;
        if (datas == null) {
            return null;
        }
        Gson gson = new Gson();
        packetInfo = gson.toJson(datas);
        if (packetInfo != null) {
            return packetInfo;
        }
        return null;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public String getEventLable() {
        return eventLable;
    }

    @Override
    public String toString() {
        return "CommonStat{" + "eventId='" + eventId + '\'' + ", eventLable='" + eventLable + '\'' + ", datas=" + datas +
                '}';
    }
}

/*
 * Receives the event name broadcast by an Observable's notifyObservers.
 */
package com.huawei.partner360library.util;

public interface Observer {
    void response(String eventName);
}

/*
 * Publish-subscribe contract: observers register, then receive named events.
 */
package com.huawei.partner360library.util;

public interface Observable {
    void registerObserver(Observer observer);

    void removeObserver(Observer observer);

    void notifyObservers(String eventName);
}

package com.huawei.it.wmbridge.common;

/**
 * Told by {@link WmNetChangedManager} when the network changes.
 */
public interface WmNetChangedObserver {
    /**
     * @param netType the new network type in lower case (wifi, 4g...), or "unknow" when offline
     */
    void onNetChanged(String netType);
}

package com.huawei.hms.network.embeded;

/**
 * Listener type that {@code PxLog.setWriteListener} takes for the writes of the file log.
 */
public interface LogWriteListener {
}

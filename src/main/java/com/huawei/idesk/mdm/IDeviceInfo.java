package com.huawei.idesk.mdm;

/**
 * Identifies the device to the MDM server.
 */
public interface IDeviceInfo {
    String getDeviceId();
}

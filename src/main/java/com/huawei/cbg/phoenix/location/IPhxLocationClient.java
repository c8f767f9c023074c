package com.huawei.cbg.phoenix.location;

/**
 * A client that locates the device and tells the result to its callback.
 */
public interface IPhxLocationClient {
    void initLocation();

    void start();

    void stop();
}

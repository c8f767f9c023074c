/*
 * Read-only holder for a channel number and its frequency; no setter or constructor here assigns
 * either field.
 */
package com.huawei.appatomiccbb.bean;

public class ChannelBean {
    private int channel;
    private int frequency;

    public int getChannel() {
        return channel;
    }

    public int getFrequency() {
        return frequency;
    }
}

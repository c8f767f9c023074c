package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

import java.util.ArrayList;
import java.util.List;

/**
 *  AssociatedDeviceBean
 */
public class AssociatedDeviceBean {
    /**
     * 关联设备的类型名字
     */
    private String type;

    /**
     * 需要关联的设备
     */
    private List<String> devices;

    /**
     * 默认关联的设备
     */
    private String defaultDevice;

    /**
     * 关联设备的别名（阿、拉伯数字或英文）
     */
    private String deviceAlias;

    /**
     * constructor
     */
    public AssociatedDeviceBean() {
        // Starts empty, so getDevices is non-null until setDevices(null) is called.
        this.devices = new ArrayList<>();
    }

    /**
     * getter
     *
     * @return String
     */
    public String getType() {
        return type;
    }

    /**
     * getter
     *
     * @return List
     */
    public List<String> getDevices() {
        // Returns the live list, so changes made by callers affect this bean.
        return devices;
    }

    /**
     * getter
     *
     * @return String
     */
    public String getDefaultDevice() {
        return defaultDevice;
    }

    /**
     * getter
     *
     * @return String
     */
    public String getDeviceAlias() {
        return deviceAlias;
    }

    /**
     * setter
     *
     * @param type  type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * setter
     *
     * @param devices  devices
     */
    public void setDevices(List<String> devices) {
        // Stores the given list itself, not a copy.
        this.devices = devices;
    }

    /**
     * setter
     *
     * @param defaultDevice  defaultDevice
     */
    public void setDefaultDevice(String defaultDevice) {
        this.defaultDevice = defaultDevice;
    }

    /**
     * setter
     *
     * @param deviceAlias  deviceAlias
     */
    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }
}

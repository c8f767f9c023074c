package com.huawei.it.wmbridge.jsobject.equipment;

/**
 * 设备模块基类
 */
public abstract class EquipmentBase {
}

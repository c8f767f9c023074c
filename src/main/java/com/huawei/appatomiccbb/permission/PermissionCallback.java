package com.huawei.appatomiccbb.permission;

/**
 * 权限申请回调
 */
public interface PermissionCallback {

    /**
     * 取消回调，用于 revoked和denied回调下主动取消回调函数
     */
    void cancelCallback();
}

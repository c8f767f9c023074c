package com.huawei.appatomiccbb.permission;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 请求对象
 */
public class PermissionBeanBuilder {

    /**
     * Both fields are only set by the two getPermissionBean methods. Before either is called,
     * permissionEnum is null and necessary is false.
     */
    private PermissionEnum permissionEnum;
    private boolean necessary;

    /**
     * 默认权限
     *
     * @param context        上下文
     * @param permissionEnum 权限枚举
     * @return 当前请求对象
     */
    public PermissionBeanBuilder getPermissionBeanByEnum(Context context, @NonNull PermissionEnum permissionEnum) {
        // These methods change this instance and return it, so reusing one builder overwrites its
        // earlier settings. Here necessary is always true, and context is not read.
        this.permissionEnum = permissionEnum;
        this.necessary = true;
        return this;
    }

    /**
     * 按用户设置权限
     *
     * @param permissionEnum 权限枚举
     * @param necessary      是否必须
     * @return 当前请求对象
     */
    public PermissionBeanBuilder getPermissionBeanByEnums(PermissionEnum permissionEnum, boolean necessary) {
        // necessary decides which buttons the deny dialog shows.
        this.permissionEnum = permissionEnum;
        this.necessary = necessary;
        return this;
    }

    /**
     * 获取权限枚举
     *
     * @return 权限枚举
     */
    public PermissionEnum getPermissionEnum() {
        return permissionEnum;
    }

    /**
     * 该权限是否必须
     *
     * @return true 必须
     */
    public boolean isNecessary() {
        return necessary;
    }

}

package com.huawei.appatomiccbb.permission;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.util.List;

/**
 * 回调接口
 */
public interface Callback {
    /**
     * 请求权限回调
     *
     * @param permissionBeanBuilders 权限请求数组
     */
    default void onStart(PermissionBeanBuilder[] permissionBeanBuilders) {

    }

    /**
     * 完成权限申请，下一步回调
     */
    default void onGooProceed() {

    }

    /**
     * 完成权限申请回调
     */
    default void onFinish() {

    }

    /**
     * onBeforeFinish 完成权限申请 成功回调之前
     * @param permissionBeanBuilder 当前权限请求对象
     */
    void onBeforeFinish(PermissionBeanBuilder permissionBeanBuilder);

    /**
     * 成功回调
     */
    void success();

    /**
     * 拒绝回调
     *
     * @param permission 被拒绝的权限
     * @param callback 取消回调
     */
    void denied(List<String> permission, PermissionCallback callback);

    /**
     * 撤销回调
     *
     * @param permission 被撤销的权限
     * @param callback 取消回调
     */
    void revoked(List<String> permission, PermissionCallback callback);

    /**
     * 跳转至系统设置回调
     */
    default void onPermissionSetting() {
        // Default implementations only log, so implementers override just the hooks they need.
        SysLogger.get().info("onPermissionSetting");
    }

    /**
     * 消除是否应该打开权限界面弹框
     */
    default void dismissTips() {
        SysLogger.get().info("dismissTips");
    }
}

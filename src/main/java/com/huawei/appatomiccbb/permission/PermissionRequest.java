/*
 * The entry point for callers. It finds or adds a PermissionFragment under a fixed tag in the
 * activity's manager or the parent fragment's child manager, then forwards the callback and the
 * request objects to it.
 */
package com.huawei.appatomiccbb.permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 权限请求类
 */
public class PermissionRequest {
    private final PermissionFragment fragment;

    private static final String TAG = PermissionRequest.class.getName();

    /**
     * 构造函数
     *
     * @param activity 上下文
     */
    public PermissionRequest(FragmentActivity activity) {
        this.fragment = this.obtainFragment(activity.getSupportFragmentManager());
    }

    /**
     * 构造函数
     *
     * @param fragment 上下文
     */
    public PermissionRequest(Fragment fragment) {
        // 获取子Fragment的FragmentManager
        this.fragment = this.obtainFragment(fragment.getChildFragmentManager());
    }

    private PermissionFragment obtainFragment(FragmentManager fragmentManager) {
        // Reusing the fragment found by tag means every PermissionRequest on the same manager
        // shares one fragment, and so one callback; the last setCallback call wins.
        Fragment result = fragmentManager.findFragmentByTag(TAG);
        if (result instanceof PermissionFragment) {
            return (PermissionFragment) result;
        }
        PermissionFragment newFragment = new PermissionFragment();
        // commitNow adds the fragment synchronously, so it is attached and its result launcher is
        // registered before request runs. Allowing state loss lets this run even after the
        // activity's state was saved.
        fragmentManager.beginTransaction().add(newFragment, TAG).commitNowAllowingStateLoss();
        return newFragment;
    }

    /**
     * 请求权限
     *
     * @param permissionBeanBuilders 请求权限列表
     */
    public synchronized void request(PermissionBeanBuilder... permissionBeanBuilders) {
        fragment.requestPermissions(permissionBeanBuilders);
    }

    /**
     * 设置callback
     *
     * @param callback callback回调
     * @return 当前请求对象
     */
    public PermissionRequest setCallback(Callback callback) {
        fragment.setCallback(callback);
        return this;
    }
}

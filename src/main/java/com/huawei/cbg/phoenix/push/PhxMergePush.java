/*
 * Groups several IPhxPush implementations under names. The Huawei push module is registered as
 * huaweiPush and serves as the default until a push is added with isDefault true. The no-argument
 * deleteToken and initPush, turnOffPush and turnOnPush go to every registered push. Token reads
 * and the callback-based calls go only to the default. addPush initializes a new push before
 * storing it.
 */
package com.huawei.cbg.phoenix.push;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.cbg.phoenix.PhX;

import java.util.HashMap;
import java.util.Map;

/**
 * 多推送管理
 */
public final class PhxMergePush implements IPhxMergePush {

    private static final String TAG = "phx:push:PhxMergePush";
    public static final String HUAWEI_PUSH = "huaweiPush";

    private Map<String, IPhxPush> customPushes;
    private PhxHuaweiPush huaweiPush;
    private IPhxPush defaultPush;

    /**
     * remove push token
     */
    @Override
    public void deleteToken() {
        for (IPhxPush push : customPushes.values()) {
            push.deleteToken();
        }
    }

    /**
     * 获取push token
     *
     * @return token of the default push
     */
    @Override
    public String getToken() {
        return getDefault().getToken();
    }

    /**
     * 初始化push
     */
    @Override
    public void initPush(Context context) {
        for (IPhxPush push : customPushes.values()) {
            push.initPush(context);
        }
        PhX.log().i(TAG, "all push model inited.");
    }

    @Override
    public void deleteToken(PhxPushCallback callback) {
        getDefault().deleteToken(callback);
    }

    @Override
    public void getToken(Context context, LifecycleOwner lifecycleOwner, PhxPushCallback callback) {
        getDefault().getToken(context, lifecycleOwner, callback);
    }

    @Override
    public void initPush(Context context, PhxPushCallback callback) {
        getDefault().initPush(context, callback);
    }

    @Override
    public void getToken(Context context, PhxPushCallback callback) {
        getDefault().getToken(context, callback);
    }

    public PhxMergePush(Context context) {
        this.customPushes = new HashMap<>();
        // Requires the registered IPhxHuaweiPush module to be a PhxHuaweiPush; any other
        // implementation makes this cast throw ClassCastException.
        this.huaweiPush = (PhxHuaweiPush) PhX.module(IPhxHuaweiPush.class);
        this.defaultPush = huaweiPush;
        customPushes.put(HUAWEI_PUSH, huaweiPush);
    }

    @Override
    public void addPush(Context context, String name, IPhxPush push, boolean isDefault) {
        // A duplicate name replaces the stored push. The previous default stays in place unless
        // isDefault is true.
        push.initPush(context);
        customPushes.put(name, push);
        this.defaultPush = isDefault ? push : defaultPush;
        PhX.log().i(TAG, "add push: " + name);
    }

    @Override
    public IPhxPush getByName(String name) {
        IPhxPush customPush = customPushes.get(name);
        // An unknown name is logged and null is returned, so callers must check the result.
        if (customPush == null) {
            PhX.log().e(TAG, "the push which named " + name + " not exist.");
        }
        return customPush;
    }

    @Override
    public IPhxPush getDefault() {
        // Falls back to huaweiPush whenever no default is set.
        return defaultPush == null ? huaweiPush : defaultPush;
    }

    /**
     * 停止接收消息
     */
    @Override
    public void turnOffPush() {
        for (IPhxPush push : customPushes.values()) {
            push.turnOffPush();
        }
        PhX.log().i(TAG, "all push model turned off.");
    }

    /**
     * 开启接收消息
     */
    @Override
    public void turnOnPush() {
        for (IPhxPush push : customPushes.values()) {
            push.turnOnPush();
        }
        PhX.log().i(TAG, "all push model turned on.");
    }
}

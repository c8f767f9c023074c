/*
 * Picks the integer map type from a domestic flag and tells listeners once that choice is made.
 * initializer resolves the flag in the main process, possibly asynchronously through
 * DomesticLocator. doInitialize records the type and reinitializes InjectManager only when the
 * type changes, then calls the direct listener and any pending one. Static state holds the current
 * type, an initialized flag and one pending listener guarded by lock. getType and getAgreePrivacy
 * are meant for use after initialization, and setAgreePrivacy before it.
 */
package com.huawei.gaia.map;

import android.content.Context;

import com.huawei.gaia.map.base.utils.AppUtils;
import com.huawei.gaia.map.base.utils.DomesticHelper;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.MapUtils;
import com.huawei.gaia.map.base.utils.Statistics;
import com.huawei.gaia.map.location.DomesticLocator;
import com.huawei.gaia.map.location.DomesticLocationSource;
import com.huawei.gaia.map.util.JudgeDomesticFactory;
import com.huawei.gaia.map.util.MapConfigFetcher;
import com.huawei.gaia.map.util.SDKUtils;
import com.huawei.gaia.map.util.SdkInitHelper;
import com.huawei.gaia.map.util.SpUtils;

/**
 * Adapter兼容sdk统一初始化
 *
 */
public final class MapsInitializer {
    /**
     * 地图sdk初始化监听
     *
     */
    public interface OnMapsInitializerListener {
        /**
         * 初始化结果
         *
         * @param type 地图类型
         */
        void onMapsInitialized(int type);
    }

    private MapsInitializer() {
    }

    /**
     * -1 marks that no type has been chosen, so a first doInitialize call with any other type
     * triggers InjectManager.initialize.
     */
    private static final int noMapType = -1;
    private static int currentType = noMapType;
    private static boolean initialized;
    /**
     * At most one waiting listener; registering another before initialization replaces it.
     */
    private static OnMapsInitializerListener pendingListener;
    private static final Object lock = new Object();

    public static void startInit(boolean domestic, long startTime, boolean fetchConfig, OnMapsInitializerListener listener) {
        doInitialize(domestic, startTime, fetchConfig, listener);
    }

    /**
     * 添加地图初始化监听（只保留一个）
     *
     * @param listener 监听mapType
     */
    public static void addOnMapsInitializerListener(OnMapsInitializerListener listener) {
        if (listener != null) {
            synchronized (lock) {
                // Once initialized, the listener is called at once with the current type, while
                // lock is still held.
                if (initialized) {
                    listener.onMapsInitialized(currentType);
                } else {
                    pendingListener = listener;
                }
            }
        }
    }

    /**
     * Static synchronized, so overlapping calls, such as one arriving later through startInit from
     * the locator callback, run one after another.
     */
    private static synchronized void doInitialize(boolean domestic, long startTime, boolean fetchConfig, OnMapsInitializerListener listener) {
        int newType = SDKUtils.getMapType(domestic);
        Logger.i("GaiaMap-sdk", "initializer: domestic:" + domestic + ", type:" + newType + ", old type:" + currentType);
        SpUtils.put("last_is_domestic", domestic);
        // Example: a first call that resolves to type 4 moves currentType from -1 to 4 and
        // initializes InjectManager. A repeat call with 4 skips this block but still marks
        // initialized and notifies listeners.
        if (currentType != newType) {
            Statistics.getInstance().setMapType(newType);
            currentType = newType;
            InjectManager.getInstance().initialize(currentType);
        }
        initialized = true;
        if (listener != null) {
            listener.onMapsInitialized(newType);
        }
        // The pending listener is called once and cleared, so a later initialization does not call
        // it again.
        synchronized (lock) {
            if (pendingListener != null) {
                pendingListener.onMapsInitialized(newType);
                pendingListener = null;
            }
        }
        Logger.i("GaiaMap-sdk", "initializer time:" + (System.currentTimeMillis() - startTime));
        // Only the main-process path fetches map config and domestic data; the non-main path
        // passes false.
        if (fetchConfig) {
            MapConfigFetcher.getInstance().setIntervalTime(SDKUtils.getGetMapConfigIntervalTime()).fetch(domestic);
            DomesticHelper.fetch();
        }
    }

    /**
     * 获取隐私方案，在地图sdk初始化完成后才能调用
     *
     * @return 隐私协议
     */
    public static boolean getAgreePrivacy() {
        // Queries type 1 whatever currentType is.
        return InjectManager.getInstance().getAgreePrivacy(1);
    }

    /**
     * 获取MapType，在地图sdk初始化完成后才能调用
     *
     * @return 地图类型
     */
    public static int getType() {
        return currentType;
    }

    /**
     * 初始化地图sdk
     *
     * @param context 上下文
     */
    public static void initializer(Context context, OnMapsInitializerListener listener) {
        long startTime = System.currentTimeMillis();
        // Resetting the flag makes listeners added while the domestic flag is being resolved wait
        // as pending instead of being called with the old type.
        initialized = false;
        if (MapUtils.isMainProcess(context)) {
            Context appContext = AppUtils.getContext();
            try {
                doInitialize(JudgeDomesticFactory.getJudgeDomestic().isDomestic(appContext), startTime, true, listener);
            } catch (GaiaMapException e) {
                // Code 10 switches to asynchronous location. doInitialize and the listener then
                // run later from the locator callback, not before this method returns.
                if (e.getCode() == 10) {
                    DomesticLocator.getInstance().locate(new DomesticLocationSource.Callback<Boolean>() {
                        @Override
                        public void onResult(Boolean domestic) {
                            // 如果失败，默认使用国内定位结果
                            if (domestic == null) {
                                // Falls back to SDKUtils.isDomestic() when the locator gives no
                                // answer.
                                domestic = SDKUtils.isDomestic();
                            }
                            startInit(domestic, startTime, true, listener);
                        }
                    }, 3000);
                } else {
                    // Any other error code falls back at once to SDKUtils.isDomestic().
                    doInitialize(SDKUtils.isDomestic(), startTime, true, listener);
                }
            }
        } else {
            // Non-main processes skip the domestic judgement and the config fetch, and use
            // SDKUtils.isDomestic() after SdkInitHelper setup.
            SdkInitHelper.getInstance().init(context);
            doInitialize(SDKUtils.isDomestic(), startTime, false, listener);
        }
    }

    /**
     * 设置隐私方案，在地图sdk初始化之前调用
     *
     * @param ctx   上下文
     * @param agree 同意隐私
     */
    public static void setAgreePrivacy(Context ctx, boolean agree) {
        InjectManager.getInstance().setAgreePrivacy(ctx, agree, 1);
    }
}

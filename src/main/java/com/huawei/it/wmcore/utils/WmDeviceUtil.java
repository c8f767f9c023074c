package com.huawei.it.wmcore.utils;

import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.utils.IWmDeviceUtil;

/**
 * <p>
 * 手机设备相关工具类
 */
public class WmDeviceUtil {
    /**
     * 获取手机的版本号
     *
     * @return 手机的版本号
     */
    public static String getAndroidCode() {
        return getModule().getAndroidCode();
    }

    /**
     * The implementation is resolved again on every call, and each getter here passes straight
     * through to it.
     */
    private static IWmDeviceUtil getModule() {
        return WmModuleLoader.getInstance().getModule(IWmDeviceUtil.class);
    }

    /**
     * 获取应用名称
     *
     * @return 应用名称
     */
    public static String getAppName() {
        return getModule().getAppName();
    }

    /**
     * 获取每部手机独立的ID
     *
     * @return 每部手机独立的ID
     */
    public static String getDeviceId() {
        return getModule().getDeviceId();
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getDeviceModel() {
        return getModule().getDeviceModel();
    }

    /**
     * 获取手机名称
     *
     * @return 手机名称
     */
    public static String getDeviceName() {
        return getModule().getDeviceName();
    }

    /**
     * 获取语言
     *
     * @return 返回语言
     */
    public static String getLanguage() {
        return getModule().getLanguage();
    }

    /**
     * 获取targetSDK版本
     *
     * @return 返回版本号
     */
    public static int getTargetVersion() {
        return getModule().getTargetVersion();
    }

    /**
     * 获取版本号
     *
     * @return 格式化的版本号 versionCode
     */
    public static Long getVersionCode() {
        return getModule().getVersionCode();
    }

    /**
     * 获取版本名， eg:8.0.0
     *
     * @return 格式化的版本名 versionName
     */
    public static String getVersionName() {
        return getModule().getVersionName();
    }

    /**
     * 获取中文判断
     *
     * @return true中文， false英文
     */
    public static boolean isZh() {
        // This is a substring match, so values such as "zh-CN" or "zh_TW" count. getLanguage must
        // not return null here.
        return getLanguage().contains("zh");
    }

}

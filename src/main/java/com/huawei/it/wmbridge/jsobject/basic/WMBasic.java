/*
 * Groups the JSON-mapped parameter and result types for the basic bridge module. Several call
 * options are wrapped by a Param subclass of WMBase.Option whose option field holds the inner
 * object, so WMBase.parseJsbOption can parse the payload and hand back that inner option.
 * CanIUseParam is flat and suits WMBase.parseJsbParam instead. Result classes are plain public
 * fields for the bridge to fill.
 */
package com.huawei.it.wmbridge.jsobject.basic;

import com.huawei.it.wmbridge.jsobject.base.WMBase;

import java.util.List;

/**
 * basic模块泛型参数的类
 */
@SuppressWarnings("all")
public class WMBasic {

    /**
     * Names the four log levels. LogOption.type carries them as a plain string rather than as this
     * enum.
     */
    public enum LogType {
        DEBUG, INFO, WARN, ERROR
    }

    // WMBasic.setVisualEffectOnCapture
    public static class SetVisualEffectOnCaptureOption {
        public String visualEffect;
    }

    /**
     * Parsing target for WMBase.parseJsbOption; its inherited option field holds the
     * SetVisualEffectOnCaptureOption.
     */
    public static class SetVisualEffectOnCaptureParam extends WMBase.Option<SetVisualEffectOnCaptureOption> {
    }

    /**
     * 设备信息 实参GetDeviceInfoOption 实现GetDeviceInfoParam 返回GetDeviceInfoResult
     */
    public static class GetDeviceInfoOption {
    }

    /**
     * The option has no fields, but the Param wrapper lets this payload parse the same way as the
     * other calls.
     */
    public static class GetDeviceInfoParam extends WMBase.Option<GetDeviceInfoOption> {
    }

    public static class GetDeviceInfoResult {
        // 设备唯一标识
        public String deviceID;
        // 手机型号
        public String deviceModel;
        // 操作系统类型
        public String platform;
        // 操作系统版本
        public String system;
    }

    public static class GetAppBaseInfoOption {
    }

    public static class GetAppBaseInfoParam extends WMBase.Option<GetAppBaseInfoOption> {
    }

    public static class GetAppBaseInfoResult {
        // app名字
        public String appName;
        // 当前是否开启了调试模式
        public boolean enableDebug;
        // 微应用运行环境
        public String env;
        // 缩放比例
        public float fontSizeScaleFactor;
        // 字体大小等级
        public int fontSizeSetting;
        // 客户端基础库版本
        public String SDKVersion;
        // 宿主基本信息
        public GetHostInfo host;
        // app当前语言
        public String language;
        // app当前主题
        public String theme;
        // app版本号
        public String version;
    }

    public static class GetHostInfo {
        //	微应用唯一标识
        public String appId;
    }

    /**
     * 判断当前版本是否支持某接口或组件 实现CanIUseParam 返回CanIUseResult
     */
    public static class CanIUseParam {
        /**
         * 接口名或组件名
         */
        public String schema;
    }

    /**
     * isUseful defaults to false, so support is reported only when it is set explicitly.
     */
    public static class CanIUseResult {
        /**
         * 当前版本是否支持该功能
         */
        public boolean isUseful;
    }

    /**
     * 退出宿主微应用
     */
    public static class ExitMiniProgramOption {
    }

    public static class ExitMiniProgramParam extends WMBase.Option<ExitMiniProgramOption> {
    }

    public static class ExitMiniProgramResult {
    }

    /**
     * 写日志
     */
    public static class WriteLogOption {
        //打印的内容
        String content;
    }

    public static class WriteLogParam extends WMBase.Option<WriteLogOption> {
    }

    /**
     * Most sizes here are typed String, while screenTop and the safe-area values are ints.
     */
    public static class GetWindowInfoResult {
        /**
         * 设备像素比
         */
        public String pixelRatio;
        /**
         * 屏幕宽度
         */
        public String screenWidth;
        /**
         * 屏幕高度
         */
        public String screenHeight;

        /**
         * 当前距离屏幕可用区域的距离
         */
        public int screenTop;

        /**
         * 可使用窗口宽度
         */
        public String windowWidth;
        /**
         * 可使用窗口高度
         */
        public String windowHeight;
        /**
         * 状态栏的高度
         */
        public String statusBarHeight;

        /**
         * 是否为折叠屏
         */
        public boolean isFoldable;

        /**
         * 安全区域
         */
        public WMBasic.WmWindowSafeArea safeArea;

    }

    /**
     * Each edge and size starts at 0, so a fresh instance reports all zeros until it is filled.
     */
    public static class WmWindowSafeArea {
        public int left = 0;
        public int right = 0;
        public int top = 0;
        public int bottom = 0;
        public int width = 0;
        public int height = 0;
    }

    public static class GetSystemSettingResult {
        /**
         * 设置的屏幕方向
         */
        public String deviceOrientation;
        /**
         * 手机系统是否开启蓝牙开关
         */
        public boolean bluetoothEnabled;
        /**
         * 手机系统是否开启定位开关
         */
        public boolean locationEnabled;
        /**
         * 手机系统是否开启wifi开关
         */
        public boolean wifiEnabled;
    }

    /**
     * Array of domain strings; it stays null when never set.
     */
    public static class GetDomainResult {
        /**
         * 安全域名列表
         */
        public String[] rootDomain;
    }

    /**
     * Empty option class with no matching Param wrapper in this class.
     */
    public static class GetAppAuthorizeSettingOption {
    }

    public static class GetAppAuthorizeSettingResult {
        /**
         * 是否授权地理位置
         */
        public boolean locationAuthorized;
        /**
         * 地理位置的系统权限状态是否为模糊定位
         */
        public boolean locationReducedAccuracy;
        /**
         * 是否授权获取麦克风
         */
        public boolean microphoneAuthorized;
        /**
         * 是否授权获取摄像头
         */
        public boolean cameraAuthorized;
        /**
         * 是否授权读取手机相册
         */
        public boolean albumReadAuthorized;
        /**
         * 是否授权保存到手机相册
         */
        public boolean albumWriteAuthorized;
        /**
         * 是否授权写入手机日历
         */
        public boolean phoneCalendarWriteAuthorized;
        /**
         * 是否授权读取手机日历
         */
        public boolean phoneCalendarReadAuthorized;
        /**
         * 是否授权使用蓝牙
         */
        public boolean bluetoothAuthorized;
        /**
         * 是否授权使用本机通知
         */
        public boolean notificationAuthorized;
    }

    /**
     * Holds a list of GetWMInfoResult entries.
     */
    public static class GetUsedWMsResult {
        public List<GetWMInfoResult> wmList;
    }

    /**
     * versionCode is a String here. The Chinese and English names are kept separately, in contrast
     * with WmBridgeBase.getWmName, which picks one at call time.
     */
    public static class GetWMInfoResult {
        public String wmId;
        public String nameZH;
        public String nameEN;
        public String versionName;
        public String versionCode;
        public String contacts;
    }

    public static class LogParam extends WMBase.Option<LogOption> {
    }

    /**
     * type is free text. The listed levels match the LogType constant names, so LogType.valueOf
     * could map it but would throw on any other value.
     */
    public static class LogOption {
        public String content;//内容
        public String type;//类型：DEBUG INFO WARN ERROR
    }

    public static class OpenWebviewParam extends WMBase.Option<OpenWebviewOption> {
    }

    /**
     * isPrivacyMode starts false and keeps that value unless the parsed payload sets it.
     */
    public static class OpenWebviewOption {
        public String uri;
        public String title;
        public String titleBarBgColor;
        public boolean isPrivacyMode = false;
    }

    public static class OpenBrowserParam extends WMBase.Option<OpenBrowserOption> {
    }

    public static class OpenBrowserOption {
        public String uri;
    }
}

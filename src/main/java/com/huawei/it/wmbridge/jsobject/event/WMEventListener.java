package com.huawei.it.wmbridge.jsobject.event;

import com.huawei.it.wmbridge.jsobject.base.WMBase;

/**
 * 小程序页面事件监听
 */
public class WMEventListener {

    /**
     * Payload pushed to JS on each network change. onNetChanged fills name per type, and ip is
     * read for every type.
     */
    public static class NetStatusChangeInfo {

        /**
         * 网络类型。
         * 取值：
         * wifi-wifi网络。
         * 2g-2g网络。
         * 3g-3g网络。
         * 4g-4g网络。
         * unknow-未知网络类型。
         */
        public String type;

        /**
         * 网络名称。wifi直接返回名称，2g/3g/4g返回运营商名，未知（unknow）网络返回unknow，其他类型为空
         */
        public String name;

        /**
         * 返回ip地址
         */
        public String ip;
    }

    public static class RemoveEventListenerResult {

    }

    public static class RemoveEventListenerOption {

        /**
         * 移除的监听事件类型
         * 取值：
         * orientation 屏幕方向改变事件
         * resize 屏幕尺寸改变事件
         * back 小程序返回事件
         * netStatusChange 网络状态变化监听事件
         * darkMode 深色浅色适配监听事件
         */
        public String type;
    }

    /**
     * Passed to WMBase.parseJsbOption by removeEventListener. The parsed option is then read as
     * RemoveEventListenerOption.
     */
    public static class RemoveEventListenerParam extends WMBase.Option<RemoveEventListenerOption> {
    }

    public static class AddEventListenerResult {

    }

    public static class ResizeOutput {

        /**
         * 屏幕宽度
         */
        public int width;

        /**
         * 屏幕高度
         */
        public int height;

        public ResizeOutput(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * 横竖屏状态回调回JS的返回值
     */
    public static class OrientationOutput {

        /**
         * true 横屏， false 竖屏
         */
        public boolean isLandscape;

        public OrientationOutput(boolean isLandscape) {
            this.isLandscape = isLandscape;
        }
    }

    /**
     * 深色主题状态回调回JS的返回值
     */
    public static class UiModeOutput {

        /**
         * true 深色 false 浅色
         */
        public boolean isDarkTheme;

        public UiModeOutput(boolean isDarkTheme) {
            this.isDarkTheme = isDarkTheme;
        }
    }

    /**
     * type is matched exactly and case-sensitively against the five values, and anything else
     * fails with 6604000. It must not be null, since it drives a string switch.
     */
    public static class AddEventListenerOption {

        /**
         * 监听事件类型
         * 取值：
         * orientation 屏幕方向改变事件
         * resize 屏幕尺寸改变事件
         * back 小程序返回事件
         * netStatusChange 网络状态变化监听事件
         * darkMode 深色浅色适配监听事件
         */
        public String type;
    }

    /**
     * Passed to WMBase.parseJsbOption by addEventListener. The parsed option is then read as
     * AddEventListenerOption.
     */
    public static class AddEventListenerParam extends WMBase.Option<AddEventListenerOption> {
    }
}

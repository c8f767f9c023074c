/*
 * Plain data holders for the location bridge calls: getting the current location, choosing a
 * location and opening navigation. Each Param class binds a request option type through
 * WMBase.Option, so the bridge can parse a JSON string into that option. Each Result class is
 * filled by the bridge and handed back to the web caller.
 */
package com.huawei.it.wmbridge.jsobject.position;

import com.huawei.it.wmbridge.jsobject.base.WMBase;

/**
 * Location模块JSBridge对象定义(DP)
 * 类名和属性名应与上层应用约定一致，字段含义由上层应用定义。
 *
 */
public class WMPosition {

    /**
     * 获取地理位置，参数
     */
    public static class GetLocationParam extends WMBase.Option<GetLocationOption> {
    }

    public static class GetLocationOption {

        /**
         * Copied unchanged into the core get-location request; its allowed values are not checked
         * anywhere in the bridge.
         */
        public int type;
    }

    /**
     * 获取地理位置，结果
     */
    public static class GetLocationResult {

        public double latitude; /* 纬度 */

        public double longitude; /* 经度 */

        public String address; /* 地址 */

        public String country; /* 国家 */

        public String province; /* 省/直辖市 */

        public String city; /* 城市 */

        public String countryCode; /* 国家码 */

        public String district; /* 区/县 */
    }

    /**
     * 选择地理位置，参数
     */
    public static class ChooseLocationParam extends WMBase.Option<ChooseLocationOption> {
    }

    public static class ChooseLocationOption {

        /**
         * The bridge rejects chooseLocation when this is outside -90 to 90 or longitude is outside
         * -180 to 180; for example, 91.0 fails before any permission prompt.
         */
        public Double latitude; /* 纬度 */

        public Double longitude; /* 经度 */

        public String radius; /* 半径 */
    }

    /**
     * 选择地理位置，结果
     */
    public static class ChooseLocationResult {

        public Double latitude; /* 纬度 */

        public Double longitude; /* 经度 */

        public String address; /* 地址 */

        public String name; /* 名称 */
    }

    /**
     * 打开地理位置导航
     */
    public static class OpenNavigationParam extends WMBase.Option<OpenNavigationOption> {
    }

    public static class OpenNavigationOption {

        public Double latitude; /* 纬度 */

        public Double longitude; /* 经度 */

        public String name; /* 名称 */

        public String coordType; /* 经纬度参考系 */

        public String navigationType; /* 导航模式 */
    }
}

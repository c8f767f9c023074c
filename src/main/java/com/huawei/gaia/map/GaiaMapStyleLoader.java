/*
 * Routes map-style work to the style loader of the chosen map type. Types 1 and 4 forward to the
 * BaiduMapStyleLoader and MapKitStyleLoader singletons, types 2 and 3 only log, and other types do
 * nothing. Style names come from getStyleName, which prefers a type-specific raw resource and
 * falls back to the shared one. The loadStyle overload without a type applies this to every type
 * whose SDK support check passes.
 */
package com.huawei.gaia.map;

import android.content.Context;

import com.huawei.gaia.map.baidu.BaiduMapStyleLoader;
import com.huawei.gaia.map.base.MapStyleLoader;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.mapkit.MapKitStyleLoader;
import com.huawei.gaia.map.util.SDKUtils;

/**
 * @file GaiaMapStyleLoader.java
 * @brief 第三方地图样式加载接口
 */
public class GaiaMapStyleLoader {
    /**
     * 获取静态内部类GaiaMapStyleLoader对象
     */
    public static GaiaMapStyleLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 静态内部类持有GaiaMapStyleLoader单例
     */
    public static class SingletonHolder {
        /**
         * The holder class is initialised only on the first access to INSTANCE, so the single
         * instance is created lazily and guarded by JVM class initialisation.
         */
        static final GaiaMapStyleLoader INSTANCE = new GaiaMapStyleLoader();
    }

    /**
     * Example: type 1 with a raw resource named style_baidu returns style_baidu. Without that
     * resource, or for type 5 or any unlisted type, the result is style.
     */
    private String getStyleName(Context context, int mapType) {
        String style = "style";
        switch (mapType) {
            case 1: // Baidu
                style = "style_baidu";
                if (!isStyleAvailable(context, style)) {
                    style = "style";
                }
                break;
            case 2: // Google
                style = "style_google";
                if (!isStyleAvailable(context, style)) {
                    style = "style";
                }
                break;
            case 3: // AMap
                style = "style_amap";
                if (!isStyleAvailable(context, style)) {
                    style = "style";
                }
                break;
            case 4: // MapKit
                style = "style_mapkit";
                if (!isStyleAvailable(context, style)) {
                    style = "style";
                }
                break;
            default:
                break;
        }
        return style;
    }

    private boolean isStyleAvailable(Context context, String style) {
        // getIdentifier returns 0 when no raw resource of that name exists in the app's package.
        return context.getResources().getIdentifier(style, "raw", context.getPackageName()) != 0;
    }

    /**
     * 加载样式
     */
    public void loadStyle(Context context, int mapType) {
        String styleName = getStyleName(context, mapType);
        loadStyle(context, mapType, styleName);
    }

    /**
     * 为所有支持的地图加载样式
     */
    public void loadStyle(Context context) {
        // All four names are resolved up front, even for types whose SDK is absent. Loading then
        // runs in the order 2, 4, 1, 3, and types 2 and 3 only log in the three-argument
        // loadStyle.
        String baidu = getStyleName(context, 1);
        String amap = getStyleName(context, 3);
        String google = getStyleName(context, 2);
        String mapKit = getStyleName(context, 4);
        if (SDKUtils.isSupportGoogleMap()) {
            loadStyle(context, 2, google);
        }
        if (SDKUtils.isSupportMapKitMap()) {
            loadStyle(context, 4, mapKit);
        }
        if (SDKUtils.isSupportBaiduMap()) {
            loadStyle(context, 1, baidu);
        }
        if (SDKUtils.isSupportAMap()) {
            loadStyle(context, 3, amap);
        }
    }

    /**
     * 配置地图样式
     */
    public void loadStyle(Context context, int mapType, String strFilePath) {
        // The other two overloads pass the name chosen by getStyleName here.
        Logger.i("GaiaMap-sdk", "loadStyle:" + mapType + "," + strFilePath);
        switch (mapType) {
            case 1: // Baidu
                BaiduMapStyleLoader.getInstance().loadStyle(context, strFilePath);
                break;
            case 2: // Google
                Logger.i("GaiaMap-sdk", "GaiaMapStyleLoader.loadStyle: GOOGLE not support");
                break;
            case 3: // AMap
                Logger.i("GaiaMap-sdk", "GaiaMapStyleLoader.loadStyle: AMAP not support");
                break;
            case 4: // MapKit
                MapKitStyleLoader.getInstance().loadStyle(context, strFilePath);
                break;
            default:
                break;
        }
    }

    /**
     * 获取样式
     */
    public String getStyle(int mapType) {
        // Stays null for types 2, 3 and any unlisted type, so callers must handle a missing style.
        String style = null;
        switch (mapType) {
            case 1: // Baidu
                style = BaiduMapStyleLoader.getInstance().getStyle();
                break;
            case 3: // AMap
                Logger.i("GaiaMap-sdk", "GaiaMapStyleLoader.getStyle: AMAP not support");
                break;
            case 2: // Google
                Logger.i("GaiaMap-sdk", "GaiaMapStyleLoader.getStyle: GOOGLE not support");
                break;
            case 4: // MapKit
                style = MapKitStyleLoader.getInstance().getStyle();
                break;
            default:
                break;
        }
        Logger.i("GaiaMap-sdk", "getStyle:" + mapType + ", " + style);
        return style;
    }

    /**
     * 加载是否已经完成
     */
    public boolean isLoaded(int mapType) {
        // Remains false for every type without a backend loader, so polling isLoaded for type 2 or
        // 3 never reports true.
        boolean isLoaded = false;
        switch (mapType) {
            case 1: // Baidu
                isLoaded = BaiduMapStyleLoader.getInstance().isLoaded();
                break;
            case 3: // AMap
                Logger.i("GaiaMap-sdk", "GaiaMapStyleLoader.isLoaded: AMAP not support");
                break;
            case 2: // Google
                Logger.i("GaiaMap-sdk", "GaiaMapStyleLoader.isLoaded: GOOGLE not support");
                break;
            case 4: // MapKit
                isLoaded = MapKitStyleLoader.getInstance().isLoaded();
                break;
            default:
                break;
        }
        Logger.i("GaiaMap-sdk", "isLoaded:" + mapType + ", " + isLoaded);
        return isLoaded;
    }

    /**
     * 设置加载监听
     */
    public void setOnMapStyleLoaderListener(int mapType, MapStyleLoader.OnMapStyleLoaderListener listener) {
        Logger.i("GaiaMap-sdk", "setOnMapStyleLoaderListener:" + mapType);
        // For types 2, 3 and unlisted types this class keeps no reference to the listener.
        switch (mapType) {
            case 1: // Baidu
                BaiduMapStyleLoader.getInstance().setOnMapStyleLoaderListener(listener);
                break;
            case 3: // AMap
                Logger.i("GaiaMap-sdk", "GaiaMapStyleLoader.setOnMapStyleLoaderListener: AMAP not support");
                break;
            case 2: // Google
                Logger.i("GaiaMap-sdk", "GaiaMapStyleLoader.setOnMapStyleLoaderListener: GOOGLE not support");
                break;
            case 4: // MapKit
                MapKitStyleLoader.getInstance().setOnMapStyleLoaderListener(listener);
                break;
            default:
                break;
        }
    }
}

/*
 * Extends the location injector with map-specific answers for each integer map type. It keeps the
 * parent's global setup and adds custom style loading. It runs the per-type map configuration
 * setup, and it stores or reads privacy consent only for type 1. The availability and support
 * checks keep the parent's switch layout but name map classes, and they treat types 3 and 5 as
 * available.
 */
package com.huawei.gaia.map;

import android.content.Context;

import com.huawei.gaia.map.baidu.MapsConfiguration;
import com.huawei.gaia.map.base.utils.AppUtils;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.MapUtils;
import com.huawei.gaia.map.mapkit.location.LocationConfiguration;

/**
 * 地图sdk注入
 *
 */
public class MapInject extends LocationInject {
    /**
     * Only type 1 reports the stored consent; every other type reports true.
     */
    @Override
    public boolean getAgreePrivacy(int type) {
        if (type == 1) {
            return MapsConfiguration.getInstance().getAgreePrivacy();
        } else {
            // 其他地图不需要
            return true;
        }
    }

    @Override
    public void initGaiaMap(Context ctx) {
        // The parent setup, including the stored context and chosen logger, finishes before custom
        // styles are loaded.
        super.initGaiaMap(ctx);
        // 加载自定义样式
        GaiaMapStyleLoader.getInstance().loadStyle(ctx);
    }

    @Override
    public void initialize(int type) {
        // Reads the context stored by AppUtils.setContext in initGaiaMap, because this method
        // receives no context of its own.
        Context context = AppUtils.getContext();

        switch (type) {
            case 1:
                MapsConfiguration.getInstance().initialize(context);
                break;
            case 2:
                Logger.i("GaiaMap-sdk", "MapInject.initialize: GOOGLE not support");
                break;
            case 3:
                Logger.i("GaiaMap-sdk", "MapInject.initialize: AMAP not support");
                break;
            case 5:
                Logger.i("GaiaMap-sdk", "MapInject.initialize: AMAP2D not support");
                break;
            case 4:
                // 仅地图初始化
                com.huawei.gaia.map.mapkit.MapsConfiguration.getInstance().initialize(context);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isServiceAvailable(int type) {
        // Unlike the parent, types 3 and 5 report available here. Only 2 reports unavailable, and
        // 4 asks the mapkit location configuration.
        boolean isAvailable = false;
        switch (type) {
            case 1:
                isAvailable = true;
                break;
            case 2:
                Logger.i("GaiaMap-sdk", "MapInject.isServiceAvailable: GOOGLE not support");
                break;
            case 3:
                isAvailable = true;
                break;
            case 5:
                isAvailable = true;
                break;
            case 4:
                isAvailable = LocationConfiguration.isHuaWeiPlayServiceAvailable();
                break;
            default:
                isAvailable = true;
                break;
        }
        return isAvailable;
    }

    @Override
    public boolean isSupportMap(int type) {
        // Uses map class names instead of the parent's provider names; the name stays null for 2,
        // 3, 5 and unknown types.
        String className = null;
        switch (type) {
            case 1:
                className = "com.huawei.gaia.map.baidu.BaiduMap";
                break;
            case 2:
                Logger.i("GaiaMap-sdk", "MapInject.isSupportMap: GOOGLE not support");
                break;
            case 3:
                Logger.i("GaiaMap-sdk", "MapInject.isSupportMap: AMAP not support");
                break;
            case 5:
                Logger.i("GaiaMap-sdk", "MapInject.isSupportMap: AMAP2D not support");
                break;
            case 4:
                className = "com.huawei.gaia.map.mapkit.MapKitMap";
                break;
            default:
                break;
        }
        return MapUtils.isSupportClass(className);
    }

    @Override
    public void setAgreePrivacy(Context ctx, boolean agree, int type) {
        // Other types ignore the flag, which matches getAgreePrivacy returning true for them.
        if (type == 1) {
            MapsConfiguration.getInstance().setAgreePrivacy(ctx, agree);
        }
    }
}

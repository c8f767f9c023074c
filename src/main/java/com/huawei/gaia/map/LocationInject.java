/*
 * Answers location questions for each integer map type and performs the SDK's global setup. Each
 * query method switches on the type. Types 1 and 4 go to the LocationConfiguration in the baidu
 * and mapkit.location packages. Types 2, 3 and 5 only log that they are unsupported and keep a
 * default value. initGaiaMap stores the context, picks a logger, wires Statistics and installs the
 * boundary-judge chain. MapInject extends this class and overrides every method except
 * getCoordinateType.
 */
package com.huawei.gaia.map;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.huawei.gaia.map.base.utils.AppUtils;
import com.huawei.gaia.map.base.utils.DomesticHelper;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.MapUtils;
import com.huawei.gaia.map.base.utils.Statistics;
import com.huawei.gaia.map.base.utils.boundary.BaseBoundaryJudge;
import com.huawei.gaia.map.base.utils.boundary.DefaultBoundaryJudge;
import com.huawei.gaia.map.mapkit.location.LocationConfiguration;
import com.huawei.gaia.map.network.GaiaNetworkRequest;
import com.huawei.gaia.map.network.mcloud.McloudLogger;
import com.huawei.gaia.map.network.phoenix.PhoenixLogger;
import com.huawei.gaia.map.util.SDKUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LocationInject implements Inject {
    /**
     * Returns true for every type. setAgreePrivacy here stores nothing, so this answer never
     * changes.
     */
    @Override
    public boolean getAgreePrivacy(int type) {
        // 位置权限默认同意
        return true;
    }

    @Override
    public String getCoordinateType(int type, double latitude, double longitude, String oldCoordinate) {
        // Stays null for types 2, 3, 5 and any unknown type, so callers get null whenever no
        // provider configuration answers.
        String coordinate = null;
        switch (type) {
            case 1:
                coordinate = com.huawei.gaia.map.baidu.location.LocationConfiguration.getInstance()
                        .getCoordinateType(latitude, longitude, oldCoordinate);
                break;
            case 2:
                Logger.i("GaiaMap-sdk", "LocationInject.getCoordinateType: GOOGLE not support");
                break;
            case 3:
                Logger.i("GaiaMap-sdk", "LocationInject.getCoordinateType: GAODE not support");
                break;
            case 5:
                Logger.i("GaiaMap-sdk", "LocationInject.getCoordinateType: GAODE not support");
                break;
            case 4:
                coordinate = LocationConfiguration.getInstance().getCoordinateType(latitude, longitude, oldCoordinate);
                break;
            default:
                break;
        }
        return coordinate;
    }

    @Override
    public void initGaiaMap(Context ctx) {
        // Stored first; MapInject.initialize later reads it back through AppUtils.getContext
        // instead of taking a context parameter.
        AppUtils.setContext(ctx);
        // Phoenix support is checked before lark, so when both hold PhoenixLogger wins. When
        // neither holds, the Logger already set is kept.
        if (MapUtils.isSupportPhoenix()) {
            Logger.i("GaiaMap-sdk", "use phoenix");
            Logger.setLogger(new PhoenixLogger());
        } else if (MapUtils.isSupportLark()) {
            Logger.i("GaiaMap-sdk", "use mcloud");
            Logger.setLogger(new McloudLogger());
        }
        // Statistics reuses the request object held by GaiaNetworkRequest;
        // SupportSetting.replaceNetworkRequest later updates both holders together.
        Statistics.getInstance().setNetworkRequest(GaiaNetworkRequest.getInstance().getNetworkRequest());
        Statistics.getInstance().setMapId(SDKUtils.getMapId());
        // Builds a two-link chain with GaiaBoundaryJudge first and DefaultBoundaryJudge as its
        // next link. The chain is handed to DomesticHelper before load() is called.
        BaseBoundaryJudge judge = new GaiaBoundaryJudge();
        judge.setNext(new DefaultBoundaryJudge());
        DomesticHelper.setBoundaryJudge(judge);
        DomesticHelper.load();
    }

    /**
     * Does nothing for location; MapInject supplies the per-type setup.
     */
    @Override
    public void initialize(int type) {
    }

    @Override
    public boolean isServiceAvailable(int type) {
        // Type 1 and unknown values report available, and 2, 3 and 5 report unavailable. Only type
        // 4 is checked at run time, through the mapkit configuration.
        boolean isAvailable = false;
        switch (type) {
            case 1:
                isAvailable = true;
                break;
            case 2:
                Logger.i("GaiaMap-sdk", "LocationInject.isServiceAvailable: GOOGLE not support");
                break;
            case 3:
                Logger.i("GaiaMap-sdk", "LocationInject.isServiceAvailable: GAODE not support");
                break;
            case 5:
                Logger.i("GaiaMap-sdk", "LocationInject.isServiceAvailable: GAODE not support");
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
        // Maps the type to a provider class name, which stays null for 2, 3, 5 and unknown types.
        // MapUtils.isSupportClass gives the result from that name.
        String className = null;
        switch (type) {
            case 1:
                className = "com.huawei.gaia.map.baidu.location.BaiduLocationProvider";
                break;
            case 2:
                Logger.i("GaiaMap-sdk", "LocationInject.isSupportMap: GOOGLE not support");
                break;
            case 3:
                Logger.i("GaiaMap-sdk", "LocationInject.isSupportMap: GAODE not support");
                break;
            case 5:
                Logger.i("GaiaMap-sdk", "LocationInject.isSupportMap: GAODE not support");
                break;
            case 4:
                className = "com.huawei.gaia.map.mapkit.location.MapKitLocationProvider";
                break;
            default:
                break;
        }
        return MapUtils.isSupportClass(className);
    }

    /**
     * Ignores the consent for location; only MapInject stores it, and only for type 1.
     */
    @Override
    public void setAgreePrivacy(Context ctx, boolean agree, int type) {

    }
}

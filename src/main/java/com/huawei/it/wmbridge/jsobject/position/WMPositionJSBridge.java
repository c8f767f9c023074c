/*
 * Exposes three location calls to web pages through @JavascriptInterface. Each call parses its
 * JSON argument into an option object, copies the fields into a core request bean and passes it to
 * the initPermissions overload chosen by the bean's type. That overload needs the hosting Activity
 * and asks the permission manager for the user-location scope. Only on a true answer does it start
 * the matching core location call. Every outcome reaches the web side through the same
 * IWmBridgeCallback, either as a converted result object or as a WmError passed straight through.
 */
package com.huawei.it.wmbridge.jsobject.position;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.constant.WmBridgeError;
import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAddressInfo;
import com.huawei.it.wmcore.beans.WmChooseLocationParams;
import com.huawei.it.wmcore.beans.WmChooseLocationResult;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmGetLocationParams;
import com.huawei.it.wmcore.beans.WmOpenNavigationParams;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.permission.WmRequestScopeParams;

/**
 * 开放给web的位置与地图相关JSBridge对象
 *
 */
public class WMPositionJSBridge extends WmBridgeBase {
    /**
     * Log tag; in this class it is used only on the navigation permission path.
     */
    private static final String TAG = "wema:bridge:WMPositionJSBridge";

    public WMPositionJSBridge(WmBridgeManager bridgeManager) {
        super(bridgeManager);
    }

    /**
     * 选择地理位置
     */
    @JavascriptInterface
    public void chooseLocation(String jsonStr, final IWmBridgeCallback bridgeCallback) {
        // parseJsbOption is given the Param wrapper class and returns its inner option, so the
        // result has the type of ChooseLocationParam's generic argument.
        final WMPosition.ChooseLocationOption chooseLocationOption =
                WMBase
                        .parseJsbOption(jsonStr, WMPosition.ChooseLocationParam.class);
        WmChooseLocationParams innParams = new WmChooseLocationParams();
        innParams.setLatitude(chooseLocationOption.latitude);
        innParams.setLongitude(chooseLocationOption.longitude);
        innParams.setRadius(chooseLocationOption.radius);

        // The range check runs before any permission prompt, and the bounds themselves are
        // allowed. A latitude of 90.0 passes, while a longitude of 180.5 fails with error 6604000
        // and nothing further is called.
        if (innParams.getLatitude() < -90.0 || innParams.getLatitude() > 90.0
                || innParams.getLongitude() < -180.0 || innParams.getLongitude() > 180.0) {
            bridgeCallback.onFailure(WmError.create(6604000,
                    "location out of limited"));
            return;
        }

        // Overload resolution on WmChooseLocationParams selects the choose-location permission
        // path.
        initPermissions(bridgeCallback, innParams);
    }

    /**
     * 获取当前地理位置，需要进行LBS授权才能获取定位
     */
    @JavascriptInterface
    public void getLocation(String jsonStr, final IWmBridgeCallback bridgeCallback) {
        final WMPosition.GetLocationOption getLocationOption =
                WMBase
                        .parseJsbOption(jsonStr, WMPosition.GetLocationParam.class);
        WmGetLocationParams innParams = new WmGetLocationParams();
        // The type is passed on without a range check, unlike the coordinates in chooseLocation.
        innParams.setType(getLocationOption.type);
        initPermissions(bridgeCallback, innParams);
    }

    /**
     * 打开地图导航，需要提供导航位置的经纬度
     */
    @JavascriptInterface
    public void openNavigation(String jsonStr, final IWmBridgeCallback bridgeCallback) {
        final WMPosition.OpenNavigationOption openNaviOption =
                WMBase
                        .parseJsbOption(jsonStr, WMPosition.OpenNavigationParam.class);
        // No range check here: the coordinates and the other fields are copied to the core
        // navigation request as given.
        WmOpenNavigationParams innParams = new WmOpenNavigationParams();
        innParams.setNavigationType(openNaviOption.navigationType);
        innParams.setLatitude(openNaviOption.latitude);
        innParams.setLongitude(openNaviOption.longitude);
        innParams.setCoordType(openNaviOption.coordType);
        innParams.setName(openNaviOption.name);
        initPermissions(bridgeCallback, innParams);
    }

    /**
     * 获取权限
     */
    private void initPermissions(final IWmBridgeCallback bridgeCallback, final WmChooseLocationParams params) {
        // The permission prompt needs an Activity; without one the call fails at once with 6604000
        // and the core is never reached.
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(6604000,
                    "initPermissions error, miss context"));
            return;
        }

        // The scope request identifies the caller by getWmId and getWmName, together with the
        // user-location scope string.
        WmRequestScopeParams requestScopeParams = new WmRequestScopeParams(getWmId(), getWmName(),
                "scope.userLocation");
        WmCore.permissionManager().requestScope(activity, requestScopeParams, new IWmCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // A false result means the user refused, and it is reported as
                // REQUEST_PERMISSION_FAILED rather than as an error from the permission manager.
                if (!result) {
                    bridgeCallback.onFailure(WmError.create(WmBridgeError.REQUEST_PERMISSION_FAILED,
                            "location permission denied by user"));
                    return;
                }
                // The Context is fetched only once permission has been granted, not before the
                // prompt.
                startChooseLocation(getContext(), bridgeCallback, params);
            }

            @Override
            public void onFailure(WmError wmError) {
                // Errors from the permission request itself are passed to the web caller
                // unchanged.
                bridgeCallback.onFailure(wmError);
            }
        });
    }

    /**
     * 获取权限
     */
    private void initPermissions(final IWmBridgeCallback bridgeCallback, final WmOpenNavigationParams params) {
        // Same flow as the choose-location overload, with one debug log line added before the
        // scope request.
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(6604000,
                    "initPermissions error, miss context"));
            return;
        }

        WmLog.d(TAG, "initPermissions open navi");
        WmRequestScopeParams requestScopeParams = new WmRequestScopeParams(getWmId(), getWmName(),
                "scope.userLocation");
        WmCore.permissionManager().requestScope(activity, requestScopeParams, new IWmCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (!result) {
                    bridgeCallback.onFailure(WmError.create(WmBridgeError.REQUEST_PERMISSION_FAILED,
                            "location permission denied by user"));
                    return;
                }

                startOpenNavigation(getContext(), bridgeCallback, params);
            }

            @Override
            public void onFailure(WmError wmError) {
                bridgeCallback.onFailure(wmError);
            }
        });
    }

    /**
     * Permission path for getLocation; unlike the other two overloads, it calls startGetLocation
     * without passing a Context.
     */
    private void initPermissions(final IWmBridgeCallback bridgeCallback, final WmGetLocationParams params) {
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(6604000,
                    "initPermissions error, miss context"));
            return;
        }

        WmRequestScopeParams requestScopeParams = new WmRequestScopeParams(getWmId(), getWmName(),
                "scope.userLocation");
        WmCore.permissionManager().requestScope(activity, requestScopeParams, new IWmCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (!result) {
                    bridgeCallback.onFailure(WmError.create(WmBridgeError.REQUEST_PERMISSION_FAILED,
                            "location permission denied by user"));
                    return;
                }
                startGetLocation(bridgeCallback, params);
            }

            @Override
            public void onFailure(WmError wmError) {
                bridgeCallback.onFailure(wmError);
            }
        });
    }

    /**
     * 开始选择位置，打开相应的界面
     */
    private void startChooseLocation(Context context, final IWmBridgeCallback bridgeCallback, WmChooseLocationParams params) {
        // Only latitude, longitude, address and name are copied from the core result into the
        // bridge result.
        WmCore.location().chooseLocation(context, params, new IWmCallBack<WmChooseLocationResult>() {
            @Override
            public void onSuccess(WmChooseLocationResult result) {
                WMPosition.ChooseLocationResult res = new WMPosition.ChooseLocationResult();
                res.latitude = result.getLatitude();
                res.longitude = result.getLongitude();
                res.address = result.getAddress();
                res.name = result.getName();
                // The web caller receives the converted object, not the core bean.
                bridgeCallback.onSuccess(res);
            }

            @Override
            public void onFailure(WmError wmError) {
                bridgeCallback.onFailure(wmError);
            }
        });
    }

    /**
     * 开始打开地图，并且打开导航
     */
    private void startOpenNavigation(Context context, final IWmBridgeCallback bridgeCallback, WmOpenNavigationParams params) {
        // Navigation returns no data, so success reports WMBase.STATUS_SUCCESS instead of a result
        // object.
        WmCore.location().openNavigation(context, params, new IWmCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {
                bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
            }

            @Override
            public void onFailure(WmError wmError) {
                bridgeCallback.onFailure(wmError);
            }
        });
    }

    /**
     * 开始获取位置信息
     */
    private void startGetLocation(final IWmBridgeCallback bridgeCallback, WmGetLocationParams params) {
        // Each of the eight address fields is copied one to one into GetLocationResult; a field
        // added on either side must be mapped here by hand.
        WmCore.location().getLocation(params, new IWmCallBack<WmAddressInfo>() {
            @Override
            public void onSuccess(WmAddressInfo logicAddress) {
                WMPosition.GetLocationResult result = new WMPosition.GetLocationResult();
                result.latitude = logicAddress.getLatitude();
                result.longitude = logicAddress.getLongitude();
                result.address = logicAddress.getAddress();
                result.country = logicAddress.getCountry();
                result.province = logicAddress.getProvince();
                result.city = logicAddress.getCity();
                result.countryCode = logicAddress.getCountryCode();
                result.district = logicAddress.getDistrict();

                bridgeCallback.onSuccess(result);
            }

            @Override
            public void onFailure(WmError wmError) {
                bridgeCallback.onFailure(wmError);
            }
        });
    }
}

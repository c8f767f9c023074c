/*
 * Serves the openNavigation JavaScript call. openNavigation parses the JSON option and rejects a
 * call with no host activity or an empty navigationType. It then asks the permission manager for
 * the location scope. Only after the user grants it are the option fields copied into a
 * WmOpenNavigationParams and handed to chooseLocation, which picks a navigation helper by type.
 * Each outcome reaches bridgeCallback either directly or through the forwarding callbacks.
 */
package com.huawei.it.wmbridgeext.jsobject.position;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmbridgeext.constant.WmBridgeExtError;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmOpenNavigationParams;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.permission.WmRequestScopeParams;
import com.huawei.it.wmcore.utils.WmLocationUtil;

import java.util.Locale;

public class WMExtPositionJSBridge extends WmBridgeBase {

    private static final String TAG = "wema:bridge:WMExtPositionJSBridge";

    public WMExtPositionJSBridge(WmBridgeManager manager) {
        super(manager);
    }

    /**
     * Dispatches on the navigation type, lowercased with a fixed US locale so the result does not
     * change with the device language; for example "AMAP" becomes "amap". Helper success is
     * reported as WMBase.STATUS_SUCCESS rather than the helper's data, and helper errors pass
     * through unchanged. This relies on params.navigationType being non-null, which openNavigation
     * ensures.
     */
    private void chooseLocation(Context context, WmOpenNavigationParams params, IWmBridgeCallback bridgeCallback) {
        IWmCallBack callBack = new IWmCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
            }

            @Override
            public void onFailure(WmError error) {
                bridgeCallback.onFailure(error);
            }
        };

        switch (params.navigationType.toLowerCase(Locale.US)) {
            case "amap":
                WmLocationUtil.openAMapNavigation(context, params, callBack);
                break;
            case "google":
                WmLocationUtil.openGoogleNavigation(context, params, callBack);
                break;
            case "tencent":
                WmLocationUtil.openTencentNavigation(context, params, callBack);
                break;
            // Any type matching none of the three labels above falls into this shared default
            // branch, so an unknown value such as "xyz" still opens this helper instead of
            // failing.
            case "baidu":
            default:
                WmLocationUtil.openBaiduNavigation(context, params, callBack);
                break;
        }
    }

    @JavascriptInterface
    public void openNavigation(String option, IWmBridgeCallback bridgeCallback) {
        // The permission request needs an activity, so without one the call fails early with
        // PARAM_INVALID.
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeExtError.PARAM_INVALID, "not supported"));
            return;
        }

        WMExtPosition.OpenNavigationOption jsbOption = WMBase.parseJsbOption(option, WMExtPosition.OpenNavigationParam.class);

        // isEmpty covers both null and "", so an omitted navigationType fails here before any
        // permission prompt appears.
        if (TextUtils.isEmpty(jsbOption.navigationType)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeExtError.PARAM_INVALID, "openNavigation failed. The navigationType parameter is mandatory."));
            return;
        }

        // The permission answer arrives asynchronously; the anonymous callback captures jsbOption
        // and reads it only after the grant.
        WmCore.permissionManager().requestScope(activity, new WmRequestScopeParams(getWmId(), getWmName(), "scope.userLocation"), new IWmCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean granted) {
                if (granted) {
                    WmOpenNavigationParams params = new WmOpenNavigationParams();
                    params.setNavigationType(jsbOption.navigationType);
                    params.setLatitude(jsbOption.latitude);
                    params.setLongitude(jsbOption.longitude);
                    params.setCoordType(jsbOption.coordType);
                    params.setName(jsbOption.name);
                    chooseLocation(getContext(), params, bridgeCallback);
                } else {
                    // A denial (granted is false) maps to REQUEST_PERMISSION_FAILED, which is
                    // separate from onFailure below, where the permission manager's own error is
                    // forwarded.
                    bridgeCallback.onFailure(WmError.create(WmBridgeExtError.REQUEST_PERMISSION_FAILED, "location permission denied by user."));
                }
            }

            @Override
            public void onFailure(WmError error) {
                bridgeCallback.onFailure(error);
            }
        });
    }
}

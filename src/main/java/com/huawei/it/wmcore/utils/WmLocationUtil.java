package com.huawei.it.wmcore.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmOpenNavigationParams;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.constant.WmConstant;

import java.util.Locale;

/**
 * Starts turn-by-turn navigation to a point in one of the map apps, through the URI each app
 * publishes for it.
 */
public class WmLocationUtil {
    private static final int ERROR_APP_NOT_INSTALLED = 6605003;

    /**
     * Picks the app by the params' navigation type; an unknown or missing type opens Baidu.
     */
    public static void openNavigation(Context context, WmOpenNavigationParams params, IWmCallBack<Void> callBack) {
        String type = params.getNavigationType() == null ? "" : params.getNavigationType().toLowerCase(Locale.US);
        switch (type) {
            case WmConstant.NAVIGATION_GAODE:
                openAMapNavigation(context, params, callBack);
                break;
            case WmConstant.NAVIGATION_GOOGLE:
                openGoogleNavigation(context, params, callBack);
                break;
            case WmConstant.NAVIGATION_TENCENT:
                openTencentNavigation(context, params, callBack);
                break;
            default:
                openBaiduNavigation(context, params, callBack);
                break;
        }
    }

    public static void openAMapNavigation(Context context, WmOpenNavigationParams params, IWmCallBack<Void> callBack) {
        // dev=1 tells the app that the point is WGS84 and must be shifted.
        String dev = WmConstant.COORDTYPE_WGS84.equalsIgnoreCase(params.getCoordType()) ? "1" : "0";
        String uri = "amapuri://route/plan/?dlat=" + params.getLatitude() + "&dlon=" + params.getLongitude()
                + "&dname=" + Uri.encode(name(params)) + "&dev=" + dev + "&t=0";
        start(context, uri, WmConstant.PACKAGE_NAME_AMAP, callBack);
    }

    public static void openBaiduNavigation(Context context, WmOpenNavigationParams params, IWmCallBack<Void> callBack) {
        String coordType = WmConstant.COORDTYPE_WGS84.equalsIgnoreCase(params.getCoordType()) ? "wgs84" : "gcj02";
        String uri = "baidumap://map/direction?destination=latlng:" + params.getLatitude() + ","
                + params.getLongitude() + "|name:" + Uri.encode(name(params)) + "&coord_type=" + coordType
                + "&mode=driving";
        start(context, uri, WmConstant.PACKAGE_NAME_BAIDU, callBack);
    }

    public static void openGoogleNavigation(Context context, WmOpenNavigationParams params, IWmCallBack<Void> callBack) {
        String uri = "google.navigation:q=" + params.getLatitude() + "," + params.getLongitude();
        start(context, uri, WmConstant.PACKAGE_NAME_GOOGLE, callBack);
    }

    public static void openTencentNavigation(Context context, WmOpenNavigationParams params, IWmCallBack<Void> callBack) {
        String uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name(params)) + "&tocoord="
                + params.getLatitude() + "," + params.getLongitude();
        start(context, uri, WmConstant.PACKAGE_NAME_TENCENT, callBack);
    }

    private static String name(WmOpenNavigationParams params) {
        return TextUtils.isEmpty(params.getName()) ? "" : params.getName();
    }

    private static void start(Context context, String uri, String packageName, IWmCallBack<Void> callBack) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            callBack.onSuccess(null);
        } catch (ActivityNotFoundException e) {
            callBack.onFailure(WmError.create(ERROR_APP_NOT_INSTALLED, packageName + " is not installed"));
        }
    }
}

/*
 * Adapts the PhX location module to IWmLocation. getLocation builds a PhxLocationOption and calls
 * startLocation, which creates a client, initialises it and starts it. That client's callback
 * converts the result to WmAddressInfo and then stops the same client. chooseLocation hands off to
 * a bridge activity, passing the parameters as an intent extra and the callback through
 * WmCallBackProvider. Navigation is delegated entirely to WmLocationUtil.
 */
package com.huawei.it.wmadapter.modules;

import android.content.Context;
import android.content.Intent;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.location.ILocaiton;
import com.huawei.cbg.phoenix.location.IPhxLocationClient;
import com.huawei.cbg.phoenix.location.PhxLocationOption;
import com.huawei.cbg.phoenix.location.PxAddress;
import com.huawei.cbg.phoenix.location.PxGeocoderResult;
import com.huawei.it.wmadapter.activity.WmLocationBridgeActivity;
import com.huawei.it.wmcore.beans.WmAddressInfo;
import com.huawei.it.wmcore.beans.WmChooseLocationParams;
import com.huawei.it.wmcore.beans.WmChooseLocationResult;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmGetLocationParams;
import com.huawei.it.wmcore.beans.WmOpenNavigationParams;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.modules.adapter.IWmLocation;
import com.huawei.it.wmcore.provider.WmCallBackProvider;
import com.huawei.it.wmcore.utils.WmLocationUtil;

/**
 * 位置适配
 */
public class WmLocationImpl implements IWmLocation {
    private static final String TAG = "wema:adapter:WmLocationImpl";
    /**
     * Holds the client from the latest startLocation; each callback stops the client that its own
     * request created when it runs.
     */
    private IPhxLocationClient locationClient;

    @Override
    public boolean canDestroy() {
        // Reports that this adapter must not be destroyed.
        return false;
    }

    /**
     * 打开位置选择页
     *
     * @param context 用于打开页面的上下文
     * @param params  选择的参数
     * @param back    结果回调
     */
    @Override
    public void chooseLocation(Context context, WmChooseLocationParams params, IWmCallBack<WmChooseLocationResult> back) {
        // 需要一个桥接页面（充当中间责任人）
        Intent intent = new Intent(context, WmLocationBridgeActivity.class);
        // The bridge activity must read its parameters under this extra key.
        intent.putExtra("openChooseLocationParam", params);
        // The callback is stored before the activity starts, so it is available when the bridge
        // activity delivers its result.
        WmCallBackProvider.setChooseLocationResultCallBack(back);
        context.startActivity(intent);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getLocation(WmGetLocationParams params, IWmCallBack<WmAddressInfo> back) {
        PhxLocationOption phxLocationOption = new PhxLocationOption();
        // 是否需要解析地址
        phxLocationOption.setNeedAddress(params.getType() != 0);
        // 设置定位模式
        phxLocationOption.setLocationMode(1);
        startLocation(phxLocationOption, back);
    }

    @Override
    public void openNavigation(Context context, WmOpenNavigationParams params, IWmCallBack<Void> back) {
        WmLocationUtil.openNavigation(context, params, back);
    }

    /**
     * 位置获取前置SDK
     *
     * @param option   phx的Option
     * @param callBack 上层回调
     */
    private void startLocation(PhxLocationOption option, IWmCallBack<WmAddressInfo> callBack) {
        // A one-slot array that the anonymous callback can read. It pins the client this request
        // created, so a later startLocation that overwrites locationClient cannot make this
        // callback stop the wrong client.
        final IPhxLocationClient[] requestClient = new IPhxLocationClient[1];
        // 创建定位客户端
        locationClient = PhX.module(ILocaiton.class).create(option, new Callback<PxGeocoderResult>() {
            @Override
            public void onSuccess(PxGeocoderResult pxGeocoderResult) {
                // 封装成WmAddressInfo，调用onSuccess通知上层
                WmAddressInfo info = new WmAddressInfo();
                info.setLatitude(pxGeocoderResult.getLatitude());
                info.setLongitude(pxGeocoderResult.getLongitude());
                // Address fields are copied only when address resolution was requested; otherwise
                // only latitude and longitude are set.
                if (option.isNeedAddress()) {
                    PxAddress PxAddress = pxGeocoderResult.getAddress();
                    info.setAddress(pxGeocoderResult.getFormattedAddress());
                    info.setCountry(PxAddress.getCountry());
                    info.setProvince(PxAddress.getProvince());
                    info.setCity(PxAddress.getCity());
                    info.setCountryCode(pxGeocoderResult.getAddress().getCountryCode());
                    info.setDistrict(pxGeocoderResult.getAddress().getDistrict());
                }
                callBack.onSuccess(info);
                // 关闭定位客户端
                requestClient[0].stop();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // phx错误转换
                WmError wmError = WmError.create(errorCode, errorMessage);
                // 调用onFailure通知上层
                callBack.onFailure(wmError);
                // 关闭定位客户端
                requestClient[0].stop();
            }
        });
        // Filled right after create returns and before initLocation and start, the calls that
        // begin the location request.
        requestClient[0] = locationClient;
        // 初始化
        locationClient.initLocation();
        // 开启定位
        locationClient.start();
    }
}

/*
 * Lets a core caller pick a place on a map and receive it as a WmChooseLocationResult. onCreate
 * reads the starting coordinates from the intent and the pending callback from WmCallBackProvider.
 * init checks that a system location provider is on and launches the location chooser.
 * onActivityResult copies the first POI of the returned geocoder result into the result and
 * reports it.
 */
package com.huawei.it.wmadapter.activity;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.location.ILocaiton;
import com.huawei.cbg.phoenix.location.PxGeocoderResult;
import com.huawei.cbg.phoenix.location.PxPoi;
import com.huawei.it.wmadapter.constant.WmAdapterError;
import com.huawei.it.wmcore.beans.WmChooseLocationParams;
import com.huawei.it.wmcore.beans.WmChooseLocationResult;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.provider.WmCallBackProvider;

import java.util.List;

public class WmLocationBridgeActivity extends AppCompatActivity {
    private static final String TAG = "wema:adapter:WmLocationBridgeActivity";
    /**
     * Matches the chooser's answer in onActivityResult.
     */
    private static final int REQUEST_CODE = 103;

    /**
     * Starting latitude and longitude for the chooser; a missing object or null coordinate makes
     * init report MAP_LOCATION_FAILED.
     */
    private WmChooseLocationParams paramsOption;

    private IWmCallBack<WmChooseLocationResult> callBack;

    private void init() {
        // With both the GPS and network providers off, the chooser is not opened and the caller
        // gets MAP_LOCATION_CLOSED.
        if (!isGPSOrNetworkEnable()) {
            callBack.onFailure(WmError.create(WmAdapterError.MAP_LOCATION_CLOSED, "system location closed"));
            finish();
            return;
        }
        try {
            Intent intent = PhX.module(ILocaiton.class)
                    .getChooseLocationIntent(this,
                            paramsOption.getLatitude().doubleValue(),
                            paramsOption.getLongitude() .doubleValue());
            startActivityForResult(intent, REQUEST_CODE);
        } catch (NumberFormatException | NullPointerException e) {
            callBack.onFailure(WmError.create(WmAdapterError.MAP_LOCATION_FAILED, "location failed"));
            finish();
        }
    }

    private boolean isGPSOrNetworkEnable() {
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        // is gps open?
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // network
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // One enabled provider is enough: GPS off with network on still returns true.
        return gps || network;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any returned data is parsed, and no data gives an
        // ILLEGAL_ARGUMENT failure.
        if (requestCode == REQUEST_CODE && data != null) {
            try {
                PxGeocoderResult pxGeocoderResult =
                        data.getParcelableExtra("GEO_RESULT");
                WmChooseLocationResult locationResult = new WmChooseLocationResult();
                // name
                List<PxPoi> poiList = pxGeocoderResult.getPois();
                // The chooser puts the chosen place first in the POI list. An empty POI list
                // throws here and, like any other parse error, is reported as failure 6606511.
                PxPoi pxPoi = poiList.get(0);
                locationResult.setLatitude(pxPoi.getLatitude());
                locationResult.setLongitude(pxPoi.getLongitude());
                locationResult.setName(pxPoi.getName());
                // address
                locationResult.setAddress(pxPoi.getAddr());
                // result
                callBack.onSuccess(locationResult);
            } catch (Exception e) {
                // Any parse error, such as a missing GEO_RESULT extra or an empty POI list, is
                // reported with code MAP_PARAMS_ERROR and the exception message.
                callBack.onFailure(WmError.create(
                        WmAdapterError.MAP_PARAMS_ERROR, e.getMessage()));
            }
        } else {
            callBack.onFailure(WmError.create(WmAdapterError.ILLEGAL_ARGUMENT, "return data is null"));
        }
        // Reached on both branches, so the bridge closes once the callback has been answered.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the openChooseLocationParam extra and may be null; init turns that case into
        // a failure through its NullPointerException catch.
        paramsOption = (WmChooseLocationParams) getIntent().getSerializableExtra("openChooseLocationParam");
        callBack = WmCallBackProvider.getChooseLocationResultCallBack();
        if (callBack == null) {
            WmLog.e(TAG, "WmLocationBridgeActivity onCreate callback is null");
            finish();
            return;
        }
        init();
    }
}

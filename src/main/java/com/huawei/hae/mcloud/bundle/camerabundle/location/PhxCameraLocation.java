/*
 * Requests a location fix with address lookup through the PhX location module and reports the
 * formatted address to a callback supplied by the caller. One client is created lazily and then
 * reused. Its internal listener forwards to the currentCallback field and stops the client after
 * each success or failure, so each start delivers a single report.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.location;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.location.ILocaiton;
import com.huawei.cbg.phoenix.location.IPhxLocationClient;
import com.huawei.cbg.phoenix.location.PhxLocationOption;
import com.huawei.cbg.phoenix.location.PxGeocoderResult;

public class PhxCameraLocation {
    private static final String TAG = "phx:camera:PhxCameraLocation";

    private IPhxLocationClient locationClient;

    private Callback<String> currentCallback;


    public void onceLocation(final Callback<String> callback){

        if (callback == null){
            PhX.log().e(TAG,"callback is null");
            return;
        }

        ILocaiton locaiton = PhX.module(ILocaiton.class);
        if (locaiton == null){
            callback.onFailure(-1,"please implements phoenix camera module");
            return;
        }

        PhxLocationOption locationOption = new PhxLocationOption();
        locationOption.setNeedAddress(true);
        locationOption.setLocationMode(1);
        // The field is set before start so the shared listener reports to this call; with
        // overlapping calls, only the latest callback receives the result.
        currentCallback = callback;
        if (locationClient == null){
            locationClient = locaiton.create(locationOption, new Callback<PxGeocoderResult>() {
                @Override
                public void onSuccess(PxGeocoderResult result) {
                    currentCallback.onSuccess(result.getFormattedAddress());
                    locationClient.stop();
                }

                @Override
                public void onFailure(int code, String msg) {
                    currentCallback.onFailure(code,msg);
                    locationClient.stop();
                }
            });
        }else{
            // An existing client is stopped first, so start begins a fresh request even if an
            // earlier one is still running.
            locationClient.stop();
        }
        locationClient.start();

    }
}

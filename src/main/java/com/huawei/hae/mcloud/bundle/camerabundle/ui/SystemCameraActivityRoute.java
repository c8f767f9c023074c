/*
 * Router entry that runs BundleMainActivity's flow with normalized extras and returns results
 * through Router rather than the provider's callback. onCreate fixes the extras before the parent
 * reads them. The overridden return methods recycle the bitmap, dispatch with code 200 for photos
 * or 201 for video, and finish.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.his.mcloud.router.Router;
import com.huawei.his.mcloud.router.internal.anno.RouterConfig;
import com.huawei.his.mcloud.router.internal.anno.RouterPath;

/**
 * 对外统一路由拍照页面
 */
@RouterConfig(className = "Camera_RouteTable")
@RouterPath("Camera_SystemCameraActivityRoute")
public class SystemCameraActivityRoute extends BundleMainActivity {
    private static final String TAG = "phx:camera:SystemCameraActivityRoute";

    /**
     * isVideo here is the flag the parent read in onCreate, so it selects code 201 only for video
     * runs.
     */
    private void setResult(boolean isSuccess, String result) {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("result", result);
        if (!isVideo) {
            Router.dispatchResult(200, intent);
        } else {
            Router.dispatchResult(201, intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras must be fixed before super.onCreate, which reads getIntent().getExtras(). A
        // "true" isVideo string becomes a boolean. Otherwise isSelf is set false so the system
        // camera is used. A maxTime string becomes an int, and a bad number is logged and left as
        // a string.
        Intent intent = getIntent();
        if (intent != null) {
            String videoFlag = PhxIntentUtils.getStringExtra(intent, "isVideo");
            if ("true".equals(videoFlag)) {
                intent.putExtra("isVideo", true);
            } else {
                intent.putExtra("isSelf", false);
            }
            String maxTime = PhxIntentUtils.getStringExtra(intent, "maxTime");
            if (!TextUtils.isEmpty(maxTime)) {
                try {
                    intent.putExtra("maxTime", Integer.parseInt(maxTime));
                } catch (NumberFormatException e) {
                    PhX.log().e(TAG, e.getMessage());
                }
            }
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Unlike the parent, this always recycles the bitmap and dispatches, whether or not a provider
     * callback is registered.
     */
    @Override
    public void returnFailureCallback(String errorCode, String msg) {
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
        setResult(false, msg);
    }

    @Override
    public void returnSuccessCallback(String result) {
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
        setResult(true, result);
    }
}

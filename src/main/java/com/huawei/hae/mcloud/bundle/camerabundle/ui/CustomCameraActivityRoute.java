/*
 * Router entry that starts the custom camera through CameraServiceProvider and returns its outcome
 * through Router. onCreate fills in default options missing from the extras, forces isSelf,
 * converts "true"/"false" strings to booleans and passes every extra as a map to takePhoto. The
 * activity finishes right after that call; myCallBack later dispatches the result with code 201
 * and drops this activity's references.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.huawei.hae.mcloud.bundle.camerabundle.iface.ICameraCallBack;
import com.huawei.hae.mcloud.bundle.camerabundle.imp.CameraServiceProvider;
import com.huawei.his.mcloud.router.Router;
import com.huawei.his.mcloud.router.internal.anno.RouterPath;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@RouterPath("Camera_CustomCameraActivityRoute")
public class CustomCameraActivityRoute extends Activity {

    private CameraServiceProvider cameraServiceProvider;

    /**
     * The success path or the failure message becomes the "result" extra; the failure code is
     * dropped.
     */
    private ICameraCallBack myCallBack = new ICameraCallBack() {
        @Override
        public void onSuccess(String path) {
            setResult(true, path);
        }

        @Override
        public void onFailure(String errErrCode, String errMsg) {
            setResult(false, errMsg);
        }
    };

    /**
     * 获取长宽
     *
     * @param mBundle bundle
     */
    private void getLimitSize(Bundle mBundle) {
        // Adds "800" as a string only when the caller gave no limitSize, so caller values are
        // kept.
        if (mBundle != null && !mBundle.containsKey("limitSize")) {
            mBundle.putString("limitSize", "800");
        }
    }

    /**
     * 获取是否原图
     *
     * @param mBundle bundle
     */
    private void getOriginal(Bundle mBundle) {
        if (mBundle != null && !mBundle.containsKey("original")) {
            mBundle.putBoolean("original", false);
        }
    }

    /**
     * 获取长宽
     *
     * @param mBundle bundle
     */
    private void getThumbPixe(Bundle mBundle) {
        // Default thumbnail size, added as a string only when absent.
        if (mBundle != null && !mBundle.containsKey("thumbPixel")) {
            mBundle.putString("thumbPixel", "1280x960");
        }
    }

    /**
     * After dispatching, clears this activity's own references to the provider and the callback.
     */
    private void setResult(boolean isSuccess, String result) {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("result", result);
        Router.dispatchResult(201, intent);
        cameraServiceProvider = null;
        myCallBack = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Map<String, Object> callPluginParams = new HashMap<>();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            getLimitSize(bundle);
            getOriginal(bundle);
            getThumbPixe(bundle);
            if (bundle != null) {
                bundle.putBoolean("isSelf", true);
                // Each "true"/"false" string becomes a boolean in both the bundle and the map; for
                // example "original" given as "true" becomes true. Other values are copied
                // unchanged.
                final Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    Object value = bundle.get(key);
                    if ("true".equals(value) || "false".equals(value)) {
                        value = Boolean.parseBoolean((String) value);
                        bundle.putBoolean(key, (boolean) value);
                    }
                    callPluginParams.put(key, value);
                }
            }
        }

        // takePhoto runs before finish(), and its result comes back later through myCallBack.
        cameraServiceProvider = CameraServiceProvider.getInstance();
        cameraServiceProvider.takePhoto(callPluginParams, myCallBack);

        finish();
    }
}

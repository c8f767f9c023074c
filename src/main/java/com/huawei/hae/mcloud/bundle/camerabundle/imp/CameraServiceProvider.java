/*
 * Turns a caller's option map into Intent extras and starts BundleMainActivity for photo capture,
 * picture capture or video recording. The class is a process-wide singleton created on first use.
 * Each entry point first checks that external storage is mounted and stores the caller's callback
 * in a shared field. It then builds a Bundle: takePhoto reads typed options through per-key
 * helpers that fall back to defaults, takePictureFromCamera copies the save path, compression
 * scale and watermark, and startSystemVideo copies the save path and a maximum time. All three
 * always return null.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.imp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.security.watermark.WMText;
import com.huawei.hae.mcloud.bundle.camerabundle.iface.ICamera;
import com.huawei.hae.mcloud.bundle.camerabundle.iface.ICameraCallBack;
import com.huawei.hae.mcloud.bundle.camerabundle.ui.BundleMainActivity;
import com.huawei.hae.mcloud.bundle.camerabundle.utils.LogUtil;
import com.huawei.hae.mcloud.bundle.camerabundle.utils.WMImage;

import java.util.Map;

public class CameraServiceProvider implements ICamera {

    private static final String TAG = "phx:camera:CameraServiceProvider";
    private static CameraServiceProvider mInstance = null;
    private Context mContext;
    /**
     * Holds the callback from the most recent entry point that stored one; each call overwrites
     * it, so an earlier request's callback can no longer be reached through getICameraCallBack.
     */
    private ICameraCallBack mICameraCallBack = null;

    private CameraServiceProvider(Context ctx) {
        mContext = ctx;
        // A VmPolicy built with no detections enabled replaces whatever VM policy was in effect,
        // which turns off any VM-wide StrictMode checks for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    /**
     * Is true only when external storage is mounted read-write; MEDIA_MOUNTED_READ_ONLY and every
     * other state return false, which makes the entry points stop early.
     */
    private boolean checkSDCard() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * //单实例模式
     */
    public static synchronized CameraServiceProvider getInstance() {
        // synchronized keeps two threads from both seeing null and each building a separate
        // instance.
        if (mInstance == null) {
            mInstance = new CameraServiceProvider(PhX.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * limitSize must be a String: a non-String such as Integer 500 is replaced by the default text
     * 800, as are a missing key, null or an empty string.
     */
    private void getLimitSizeFromMap(Map<String, Object> obj, Bundle bundle) {
        Object limitSize = setIntentBundle(obj, "limitSize", "800");
        if (limitSize instanceof String) {
            bundle.putString("limitSize", (String) limitSize);
        } else {
            bundle.putString("limitSize", "800");
        }
    }

    /**
     * markResource is kept only as an Integer; any other type, a null value or an empty value
     * gives 0.
     */
    private void getMarkResourceFromMap(Map<String, Object> obj, Bundle bundle) {
        Object markResource = setIntentBundle(obj, "markResource", 0);
        if (markResource instanceof Integer) {
            bundle.putInt("markResource", (Integer) markResource);
        } else {
            bundle.putInt("markResource", 0);
        }
    }

    /**
     * maxTime must be a positive Integer: -5 or 0 become 20, and a Long such as 30L also falls
     * back to 20 because it fails the instanceof Integer check.
     */
    private void getMaxTimeFromMap(Map<String, Object> obj, Bundle bundle) {
        Object maxTime = setIntentBundle(obj, "maxTime", 20);
        if (maxTime instanceof Integer) {
            if ((int) maxTime <= 0) {
                bundle.putInt("maxTime", 20);
            } else {
                bundle.putInt("maxTime", (Integer) maxTime);
            }
        } else {
            bundle.putInt("maxTime", 20);
        }
    }

    /**
     * Flags such as original keep only real Boolean values, so the text true is not a Boolean and
     * yields false; getPersonMarkFromMap follows the same rule.
     */
    private void getOriginalFromMap(Map<String, Object> obj, Bundle bundle) {
        Object original = setIntentBundle(obj, "original", false);
        if (original instanceof Boolean) {
            bundle.putBoolean("original", (boolean) original);
        } else {
            bundle.putBoolean("original", false);
        }
    }

    private void getPersonMarkFromMap(Map<String, Object> obj, Bundle bundle) {
        Object personMark = setIntentBundle(obj, "personMark", false);
        if (personMark instanceof Boolean) {
            bundle.putBoolean("personMark", (boolean) personMark);
        } else {
            bundle.putBoolean("personMark", false);
        }
    }

    private void getSaveDirPathFromMap(Map<String, Object> obj, Bundle bundle) {
        Object saveDirPath = setIntentBundle(obj, "saveDirPath", "");
        if (saveDirPath instanceof String) {
            bundle.putString("saveDirPath", (String) saveDirPath);
        } else {
            bundle.putString("saveDirPath", "");
        }
    }

    /**
     * The text is passed through without being parsed, so a value like 640x480 reaches the
     * activity as given; only a non-String, null or empty value gives 1280x960.
     */
    private void getThumbPixelFromMap(Map<String, Object> obj, Bundle bundle) {
        Object thumbPixel = setIntentBundle(obj, "thumbPixel", "1280x960");
        if (thumbPixel instanceof String) {
            bundle.putString("thumbPixel", (String) thumbPixel);
        } else {
            bundle.putString("thumbPixel", "1280x960");
        }
    }

    /**
     * Unlike the other flags, this one defaults to true, so a missing or non-Boolean value still
     * puts true into the bundle.
     */
    private void getisSaveToSdcardFromMap(Map<String, Object> obj, Bundle bundle) {
        Object isSaveToSdcard = setIntentBundle(obj, "isSaveToSdcard", true);
        if (isSaveToSdcard instanceof Boolean) {
            bundle.putBoolean("isSaveToSdcard", (boolean) isSaveToSdcard);
        } else {
            bundle.putBoolean("isSaveToSdcard", true);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because callers pass the application context, and starting
     * an Activity from a non-Activity context without it throws.
     */
    private void goToActivity(Context ctx, Bundle bundle) {
        Intent intent = new Intent(ctx, BundleMainActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Copies savePath and compressScale as their String.valueOf text when that text is non-empty,
     * then adds any watermark; all other keys in the map are ignored.
     */
    private Bundle parseParams(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        Object urlPath = map.get("savePath");
        String urlStr = String.valueOf(urlPath);
        if (!TextUtils.isEmpty(urlStr)) {
            bundle.putString("savePath", urlStr);
        }
        Object compressScale = map.get("compressScale");
        String compressScaleStr = String.valueOf(compressScale);
        if (!TextUtils.isEmpty(compressScaleStr)) {
            bundle.putString("compressScale", compressScaleStr);
        }
        parseWatermark(map, bundle);
        return bundle;
    }

    private Bundle parseVideoParams(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        Object urlPath = map.get("savePath");
        String urlStr = String.valueOf(urlPath);
        // String.valueOf turns a missing or null savePath into the text null; that text is
        // rejected here, so no savePath extra is written.
        if(!TextUtils.isEmpty(urlStr) && !"null".equals(urlStr)) {
            bundle.putString("savePath", urlStr);
        }
        getMaxTimeFromMap(map,bundle);
        return bundle;
    }

    /**
     * At most one watermark is stored: when a text watermark is present, addBitmapWatermark is not
     * put into the bundle.
     */
    private void parseWatermark(Map<String, Object> map, Bundle bundle) {
        try {
            Object addTextWatermark = setIntentBundle(map, "addTextWatermark", null);
            Object addBitmapWatermark = setIntentBundle(map, "addBitmapWatermark", null);
            Gson gson = new Gson();
            if (addTextWatermark != null) {

                // A String is parsed as JSON directly; any other value is cast to Map, written
                // back to JSON and parsed again, so map input and JSON text both end as a WMText.
                if (addTextWatermark instanceof String) {
                    WMText wmText = gson.fromJson(String.valueOf(addTextWatermark), WMText.class);
                    bundle.putSerializable("addTextWatermark", wmText);
                } else {
                    // A value that is neither a String nor a Map throws ClassCastException here;
                    // the catch below logs it and the bundle is left without a watermark.
                    WMText wmText = gson.fromJson(gson.toJson((Map) addTextWatermark), WMText.class);
                    bundle.putSerializable("addTextWatermark", wmText);
                }
            } else if (addBitmapWatermark != null) {
                if (addBitmapWatermark instanceof String) {
                    WMImage wmImage = gson.fromJson(String.valueOf(addBitmapWatermark), WMImage.class);
                    bundle.putSerializable("addBitmapWatermark", wmImage);
                } else {
                    WMImage wmImage = gson.fromJson(gson.toJson((Map) addBitmapWatermark), WMImage.class);
                    bundle.putSerializable("addBitmapWatermark", wmImage);
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a wrong type only logs a warning; entries already put in the
            // bundle stay, and the caller still launches the activity.
            PhX.log().w(TAG, "", e);
        }
    }

    /**
     * Returns map[key] when that value is present, non-null and not the empty String, and
     * otherwise the given default; a null or empty map also yields the default. Example: {maxTime:
     * ""} makes getMaxTimeFromMap receive 20.
     */
    private Object setIntentBundle(Map<String, Object> map, String key, Object value) {
        Object result = value;
        if (map != null && (!map.isEmpty()) && (map.containsKey(key))) {
            Object obj = map.get(key);
            // "".equals(obj) matches only an empty String, so an empty list or the number 0 still
            // counts as a real value.
            if (obj != null && !"".equals(obj)) {
                result = obj;
            }
        }
        return result;
    }

    /**
     * Returns null until an entry point stores a callback; startSystemVideo and
     * takePictureFromCamera store it only after the storage check passes.
     */
    public ICameraCallBack getICameraCallBack() {
        return this.mICameraCallBack;
    }

    @Override
    public String startSystemVideo(Map<String, Object> map, ICameraCallBack iCameraCallBack) {
        PhX.log().v(TAG, "startSystemVideo start");
        // Without mounted storage this returns before the callback is stored, and the callback is
        // never called.
        if (!checkSDCard()) {
            return null;
        }
        PhX.log().v(TAG, LogUtil.buildInParams(map));
        this.mICameraCallBack = iCameraCallBack;
        // A null map launches nothing, but the callback has already been stored.
        if (map != null) {
            Bundle bundle = parseVideoParams(map);
            bundle.putBoolean("isVideo", true);
            goToActivity(mContext, bundle);
        }
        PhX.log().v(TAG, "startSystemVideo end");
        return null;
    }

    @Override
    public String takePhoto( Map<String,Object> map,ICameraCallBack iCameraCallBack) {
        PhX.log().v(TAG, "takePhoto start");
        // The callback is stored before the storage check, so the failure can be reported through
        // it with code 210001.
        this.mICameraCallBack = iCameraCallBack;
        if (!checkSDCard()) {
            mICameraCallBack.onFailure("210001","sd card not exist");
            return null;
        }
        // Every option key is written, using its default where needed; a null map still works
        // because setIntentBundle treats it as empty.
        Bundle bundle = new Bundle();
        getOriginalFromMap(map, bundle);
        getPersonMarkFromMap(map, bundle);
        getMarkResourceFromMap(map, bundle);
        getThumbPixelFromMap(map, bundle);
        getLimitSizeFromMap(map, bundle);
        // takePhoto sets isSelf to true, while takePictureFromCamera sends false to the same
        // activity.
        bundle.putBoolean("isSelf", true);
        parseWatermark(map, bundle);
        getSaveDirPathFromMap(map, bundle);
        getisSaveToSdcardFromMap(map, bundle);
        goToActivity(mContext.getApplicationContext(), bundle);
        PhX.log().v(TAG, "takePhoto end");
        return null;
    }

    @Override
    public String takePictureFromCamera( Map<String,Object> map,ICameraCallBack iCameraCallBack) {
        PhX.log().v(TAG, "takePictureFromCamera start");
        if (!checkSDCard()) {
            return null;
        }
        PhX.log().v(TAG, LogUtil.buildInParams(map));
        this.mICameraCallBack = iCameraCallBack;
        // As with video, a null map launches nothing, while the callback stays stored.
        if (map != null) {
            Bundle bundle = parseParams(map);
            bundle.putBoolean("isSelf", false);
            goToActivity(mContext, bundle);
        }
        PhX.log().v(TAG, "takePictureFromCamera end");
        return null;
    }
}

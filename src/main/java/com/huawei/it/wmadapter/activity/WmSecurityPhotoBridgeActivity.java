/*
 * Hands a security photo request to the camera screen and passes the outcome back to a waiting
 * callback. onCreate reads the serialized WmSecurityPhotoParams from the intent and the callback
 * held by WmCallBackProvider. init copies the watermark settings into a PhxSecurityPhotoParams,
 * and startCameraActivity launches CameraActivity for a result. onActivityResult turns the
 * returned file path into a one-image WmChooseMediaResult for onSuccess, or reports onFailure, and
 * then closes the activity. The callback must be registered with the provider before this activity
 * starts, or it closes at once without opening the camera.
 */
package com.huawei.it.wmadapter.activity;

import static com.huawei.it.wmadapter.constant.WmAdapterConstant.LOG_TAG;
import static com.huawei.it.wmadapter.constant.WmAdapterConstant.OPEN_SECURITY_PHOTO_PARAM;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.cbg.phoenix.security.media.PhxSecurityPhotoParams;
import com.huawei.hae.mcloud.bundle.camerabundle.ui.CameraActivity;
import com.huawei.it.wmadapter.constant.WmAdapterError;
import com.huawei.it.wmcore.beans.WmChooseMediaResult;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.db.WmSecurityPhotoParams;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.provider.WmCallBackProvider;

import java.util.ArrayList;

/**
 * 此activity是采用安全拍摄能力时的中转界面
 */

@SuppressWarnings("unused")
public class WmSecurityPhotoBridgeActivity extends AppCompatActivity {
    private static final String TAG = LOG_TAG + "WmSecurityPhotoBridgeActivity";

    private WmSecurityPhotoParams params;

    private IWmCallBack<WmChooseMediaResult> callBack;

    /**
     * Keys of the extras bundle sent to CameraActivity.
     */
    private static final String KEY_ORIGINAL = "original";
    private static final String KEY_SAVE_TO_SDCARD = "isSaveToSdcard";
    private static final String ADD_WATERMARK = "addTextWatermark";
    /**
     * Checked in onActivityResult so that only the camera's own result is treated as a photo.
     */
    private static final int REQUEST_CODE = 101;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        params = (WmSecurityPhotoParams) intent.getSerializableExtra(OPEN_SECURITY_PHOTO_PARAM);
        callBack = WmCallBackProvider.getSecurityPhotoCallBack();
        // Without a callback no result could be delivered, so the activity closes before the
        // camera is started.
        if (callBack == null) {
            WmLog.e(TAG, "WmSecurityPhotoBridgeActivity onCreate callback is null");
            finish();
            return;
        }
        init();
    }

    private void init() {
        PhxSecurityPhotoParams phxSecurityPhotoParams = new PhxSecurityPhotoParams();
        phxSecurityPhotoParams.setNeedWaterMark(params.isNeedWaterMark());
        phxSecurityPhotoParams.setTextColor(params.getTextColor());
        // The cast keeps only the low 16 bits, so an orientation must fit in a short to arrive
        // unchanged.
        phxSecurityPhotoParams.setOrientation((short) params.getOrientation());
        phxSecurityPhotoParams.setTextContent(params.getTextContent());
        phxSecurityPhotoParams.setRotation(params.getRotation());
        phxSecurityPhotoParams.setTextSize(params.getTextSize());

        startCameraActivity(phxSecurityPhotoParams);
    }

    private void startCameraActivity(PhxSecurityPhotoParams params) {
        Bundle bundle = new Bundle();
        // The whole settings object goes into the bundle, and only when a watermark is wanted;
        // otherwise the key is absent.
        if (params.isNeedWaterMark()) {
            bundle.putSerializable(ADD_WATERMARK, params);
        }
        bundle.putBoolean(KEY_ORIGINAL, true);
        bundle.putBoolean(KEY_SAVE_TO_SDCARD, true);

        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtras(bundle);
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            WmLog.e(TAG, "WmSecurityPhotoBridgeActivity no activity found");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The path is read only when all three checks pass: our request code, RESULT_OK and a
        // non-null intent.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String filePath = data.getExtras().getString("filePath");
            if (!TextUtils.isEmpty(filePath)) {
                WmChooseMediaResult result = getWmChooseMediaResult(filePath);
                callBack.onSuccess(result);
            } else {
                callBack.onFailure(WmError.create(WmAdapterError.ILLEGAL_ARGUMENT, "filePath is null"));
            }
        }else {
            // Covers a cancelled camera, a null intent and any other request code, all reported
            // with the same message.
            callBack.onFailure(WmError.create(WmAdapterError.ILLEGAL_ARGUMENT, "return data is null"));
        }
        // Runs after either callback, so each result, success or failure, ends this bridge screen.
        finish();
    }

    /**
     * Wraps the path as a single temp file of type "image", with its thumbnail path set to an
     * empty string.
     */
    private WmChooseMediaResult getWmChooseMediaResult(String filePath) {
        WmChooseMediaResult result = new WmChooseMediaResult();
        result.setType("image");
        ArrayList<WmChooseMediaResult.ChooseMediaTempFileInfo> tempFiles = new ArrayList<>();
        WmChooseMediaResult.ChooseMediaTempFileInfo tempFileInfo = new WmChooseMediaResult.ChooseMediaTempFileInfo();
        tempFileInfo.setTempFilePath(filePath);
        tempFileInfo.setThumbTempFilePath("");
        tempFiles.add(tempFileInfo);
        result.setTempFiles(tempFiles);
        return result;
    }

}

/*
 * Bridges a camera capture through a runtime permission request and reports the outcome to a
 * callback. onCreate takes the callback and media type from the ImagePicker singleton and requests
 * camera and storage permissions. Once all are granted it launches capture with REQUEST_CODE_TAKE,
 * and onActivityResult turns the captured file into a MediaItem. Refusal, cancellation or any
 * other result reports onFailure with code -1. Refusal finishes the activity at once; a launched
 * capture finishes in onActivityResult.
 */
package com.huawei.cit.widget.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.activity.BaseActivity;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.permissions.IPhxPermissions;
import com.huawei.cbg.phoenix.util.PhxPermissionUtils;
import com.huawei.cit.widget.imagepicker.ImagePicker;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PhxTakePermissionBridgeActivity extends BaseActivity {

    private static final String TAG = "phx:imgpicker:PhxTakePermissionBridgeActivity";

    // 拍照选择
    private static final int REQUEST_CODE_TAKE = 0x8C;

    /**
     * Taken from ImagePicker in onCreate; may be null, so each use is guarded.
     */
    private Callback<MediaItem> resultCallBack;

    /**
     * Media type from ImagePicker's show model, copied onto the resulting MediaItem.
     */
    private int takeModel;

    /**
     * Builds the permission array from PhxPermissionUtils' storage permissions, with CAMERA passed
     * in.
     */
    private String[] getPermission() {
        return PhxPermissionUtils.getStoragePermission(android.Manifest.permission.CAMERA);
    }

    /**
     * handle take on result
     */
    public void handleTakeOnResult() {
        // add the taken photo to the gallery
        ImagePicker.galleryAddPic(this, ImagePicker.getInstance().getTakeImageFile());
        // Stays empty if the canonical path cannot be resolved; an empty path is not an existing
        // file, so no size is set.
        String path = "";
        try {
            path = ImagePicker.getInstance().getTakeImageFile().getCanonicalPath();
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        MediaItem mediaItem = new MediaItem();
        mediaItem.setPath(path);
        mediaItem.setType(takeModel);
        File f = new File(path);
        // Size is set only for a file that exists, so a missing capture yields an item without a
        // size.
        if (f.exists()) {
            mediaItem.setSize(f.length());
        }

        PhX.log().i(TAG, "path is +" + path);

        if (null != resultCallBack) {
            resultCallBack.onSuccess(mediaItem);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a non-OK result, such as backing out of the camera, is
        // reported as "User cancel.".
        if (requestCode == REQUEST_CODE_TAKE && resultCode == RESULT_OK) {
            handleTakeOnResult();
        } else {
            if (resultCallBack != null) {
                resultCallBack.onFailure(-1, "User cancel.");
            }
        }
        // Finishes on every result so this bridge never stays on screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultCallBack = ImagePicker.getInstance().getTakeCallback();
        takeModel = ImagePicker.getInstance().getShowModel();
        BaseActivity.requestPermissions(this, new IPhxPermissions.PermissionResult() {
            @Override
            public void grantedAll() {
                ImagePicker.getInstance().takePicture(PhxTakePermissionBridgeActivity.this, REQUEST_CODE_TAKE);
                // Take extras are cleared once the capture is launched, and also on each refusal
                // path below.
                ImagePicker.getInstance().setTakeExtras(null);
            }

            @Override
            public void refused(List<String> refusePermissions) {
                if (resultCallBack != null) {
                    resultCallBack.onFailure(-1, "Permission rejected.");
                }
                ImagePicker.getInstance().setTakeExtras(null);
                finish();
            }

            @Override
            public void closedForeverByUser(List<String> neverAskAgainPermissions) {
                if (resultCallBack != null) {
                    resultCallBack.onFailure(-1, "Permission rejected.");
                }
                ImagePicker.getInstance().setTakeExtras(null);
                finish();
            }

        }, getPermission());
    }
}

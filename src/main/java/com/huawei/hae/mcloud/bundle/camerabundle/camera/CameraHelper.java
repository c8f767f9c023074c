package com.huawei.hae.mcloud.bundle.camerabundle.camera;

import android.content.Context;
import android.hardware.Camera;

/**
 * Tells which cameras the device has and opens them, through the Camera1 API.
 */
public class CameraHelper {
    private final CameraHelperImpl impl;

    public CameraHelper(Context context) {
        impl = new CameraHelperGB();
    }

    public int getNumberOfCameras() {
        return impl.getNumberOfCameras();
    }

    public boolean hasFrontCamera() {
        return impl.hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public boolean hasBackCamera() {
        return impl.hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public Camera openCamera(int cameraId) {
        return impl.openCamera(cameraId);
    }

    /**
     * The camera API a helper works through.
     */
    public interface CameraHelperImpl {
        int getNumberOfCameras();

        boolean hasCamera(int cameraType);

        Camera openCamera(int cameraType);
    }
}

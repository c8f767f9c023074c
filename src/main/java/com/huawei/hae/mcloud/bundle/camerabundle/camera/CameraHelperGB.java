/*
 * Answers camera questions through the android.hardware.Camera API: how many cameras exist,
 * whether one faces a given way, and opening a camera.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.camera;

import android.hardware.Camera;

public class CameraHelperGB implements CameraHelper.CameraHelperImpl {
    /**
     * Scans ids 0 to count-1 and returns the first whose facing equals cameraType, e.g.
     * CAMERA_FACING_FRONT; returns -1 when none matches or there are no cameras.
     */
    private int getCameraId(int cameraType) {
        int mCameraId = -1;
        int numCameras = Camera.getNumberOfCameras();
        // One CameraInfo is reused and refilled by each getCameraInfo call.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for(int i = 0; i < numCameras; i++){
            Camera.getCameraInfo(i, cameraInfo);
            if(cameraInfo.facing == cameraType){
                mCameraId = i;
                break;
            }
        }
        return mCameraId;
    }

    @Override
    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public boolean hasCamera(int cameraType) {
        return getCameraId(cameraType) == -1? false : true;
    }

    @Override
    public Camera openCamera(int cameraType) {
        return Camera.open(cameraType);
    }
}

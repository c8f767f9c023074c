/*
 * Drives the legacy android.hardware.Camera on camera 0 so a caller can pull single preview frames
 * for scanning. open binds the SurfaceView and picks a preview size matching the surface, then
 * sets focus, format and display orientation. startPreview and stopPreview toggle isPreview.
 * callbackFrame works only while previewing: it applies any zoom and asks for one frame, which
 * CameraPreviewCallback posts to the given Handler. Zoom and flash share the cached camera
 * parameters. The expected order is open, startPreview, callbackFrame as needed, stopPreview, then
 * close.
 */
package com.huawei.cbg.phoenix.hms.scan;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceView;

import com.huawei.cbg.phoenix.PhX;

import java.io.IOException;
import java.util.List;

/**
 * This class provide camera operate method
 */
public class PhxCameraOperation {
    private static final String TAG = "PhxCameraOperation";

    /**
     * Some device are very crazy, this value might need adjust
     */
    private static final double ASPECT_TOLERANCE = 0.1;

    /**
     * One callback object is reused for every frame request; callbackFrame only swaps its target
     * handler.
     */
    private final CameraPreviewCallback callback;

    /**
     * Parameters cached by open; zoom and flash changes are written into this object and pushed
     * back with setParameters.
     */
    private Camera.Parameters cameraParameters = null;

    /**
     * True between startPreview and stopPreview; frame requests are ignored while false.
     */
    private boolean isPreview = false;

    private SurfaceView surfaceView;

    /**
     * Zoom value that callbackFrame treats as no change, so a zoom of 1 leaves the camera's zoom
     * untouched.
     */
    private double defaultZoom = 1;

    /**
     * Chosen once by setUpPreviewSize and kept across later opens, since close does not reset it.
     */
    protected Camera.Size previewSize = null;
    private Camera camera = null;

    public PhxCameraOperation() {
        callback = new CameraPreviewCallback();
    }

    // Display orientation of camera-preview picture
    private int getDisplayOrientation(int screenRotation) {
        int degress = 0;
        switch (screenRotation) {
            case Surface.ROTATION_0:
                degress = 0;
                break;
            case Surface.ROTATION_90:
                degress = 90;
                break;
            case Surface.ROTATION_180:
                degress = 180;
                break;
            case Surface.ROTATION_270:
                degress = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int rotation;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) { // compensate the mirror
            // Example: a front camera with orientation 270 on ROTATION_0 gives (360 - 270 % 360) %
            // 360 = 90; subtracting from 360 undoes the front camera's mirroring.
            rotation = (360 - (info.orientation + degress) % 360) % 360;
        } else { // back-facing
            // Example: a back camera with orientation 90 on ROTATION_90 gives (90 - 90 + 360) %
            // 360 = 0; adding 360 keeps the value non-negative.
            rotation = (info.orientation - degress + 360) % 360;
        }
        PhX.log().d(TAG, "getDisplayOrientation =" + rotation);
        return rotation;
    }

    private Camera.Size findBestPreviewResolution() {
        Camera.Parameters cameraParameters = camera.getParameters();

        Camera.Size size = cameraParameters.getPreviewSize();

        List<Camera.Size> rawSupportedSizes = cameraParameters.getSupportedPreviewSizes();
        // Without supported sizes or a surface view, the camera's current preview size is kept.
        if (!(rawSupportedSizes == null || surfaceView == null)) {
            int width = surfaceView.getWidth();
            int height = surfaceView.getHeight();
            // The longer side is passed as width, so a 1080x2160 portrait surface becomes target
            // 2160x1080 with ratio 2.0, the same as in landscape.
            size = getOptimalPreviewSize(rawSupportedSizes, Math.max(width, height), Math.min(width, height));
        }
        return size;
    }

    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int width, int height) {
        final double ratio = (double) width / height;

        if (sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiffRatio = Double.MAX_VALUE;
        double minDiffHeight = Double.MAX_VALUE;

        for (Camera.Size size : sizes) {
            double selectRatio = (double) size.width / size.height;
            // Sizes whose ratio is off by more than ASPECT_TOLERANCE are skipped; for target 2.0,
            // 1920x1080 (1.78) is skipped while 2160x1080 (2.0) is kept.
            if (Math.abs(selectRatio - ratio) > ASPECT_TOLERANCE) {
                continue;
            }

            // Among matching sizes, keeps the one whose height is closest to the target;
            // minDiffRatio holds that height difference, and ties keep the earlier size.
            if (Math.abs(size.height - height) < minDiffRatio) {
                optimalSize = size;
                minDiffRatio = Math.abs(size.height - height);
            }
        }

        if (optimalSize == null) {
            // Cannot find the one match the aspect ratio, ignore the requirement
            for (Camera.Size size : sizes) {
                // Fallback takes the closest height over all sizes; an empty list leaves the
                // result null.
                if (Math.abs(size.height - height) < minDiffHeight) {
                    optimalSize = size;
                    minDiffHeight = Math.abs(size.height - height);
                }
            }
        }

        return optimalSize;
    }

    private void setUpPreviewSize() {
        if (previewSize == null) {
            // Computed only on the first open; later calls reuse the stored size.
            previewSize = findBestPreviewResolution();
        }
        PhX.log().d(TAG, "previewSize : " + previewSize.width + "---" + previewSize.height);
    }

    /**
     * Request one preview frame, delivered to the given handler
     *
     * @param zoom Camera focal length scale scalar
     */
    public synchronized void callbackFrame(Handler previewCallbackHandler, double zoom) {
        if (camera != null && isPreview) {
            callback.setProperties(previewCallbackHandler);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.isZoomSupported() && zoom != defaultZoom) {
                // Writes into the cached parameters rather than the fresh copy read above, so
                // earlier flash settings are sent again too.
                cameraParameters.setZoom(convertZoomInt(zoom));
                camera.setParameters(cameraParameters);
            }

            // Deliver the next preview frame once
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public synchronized void close() {
        if (camera != null) {
            PhX.log().d(TAG, "close preview");
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Maps a zoom factor to an index into getZoomRatios, whose entries are hundredths (100 = 1x).
     * With ratios 100, 120, 150, 200: zoom 1.3 is 130, first bracketed by 120 and 150, giving
     * index 2; zoom 2.5 reaches 200, giving the last index 3; zoom 0.5 lies below 100 and gives
     * -1.
     */
    public int convertZoomInt(double zoom) {
        List<Integer> zoomRatios = cameraParameters.getZoomRatios();
        if (zoom * 100 >= zoomRatios.get(zoomRatios.size() - 1)) {
            return zoomRatios.size() - 1;
        }
        for (int i = 1; i < zoomRatios.size(); i++) {
            if (zoomRatios.get(i) >= zoom * 100 && zoomRatios.get(i - 1) <= zoom * 100) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Get flash status
     *
     * @return flashing status
     */
    public boolean getLightSensorStatus() {
        if (cameraParameters != null) {
            // Reads the cached parameters, so it reflects the last mode set here rather than
            // querying the camera.
            return Camera.Parameters.FLASH_MODE_TORCH.equals(cameraParameters.getFlashMode());
        }
        return false;
    }

    /**
     * Open camera and set preview monitor, and set preview size
     *
     * @param surfaceView surface view
     * @param rotation    surface screen rotation
     * @throws IOException IOException
     */
    public synchronized void open(SurfaceView surfaceView, int rotation) throws IOException {
        this.surfaceView = surfaceView;

        camera = Camera.open(0);

        cameraParameters = camera.getParameters();

        // The surface view must be stored first, because the best size is measured from its width
        // and height.
        setUpPreviewSize();

        cameraParameters.setPreviewSize(previewSize.width, previewSize.height);

        cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

        cameraParameters.setPictureFormat(ImageFormat.NV21);

        camera.setPreviewDisplay(surfaceView.getHolder());
        camera.setDisplayOrientation(getDisplayOrientation(rotation));
        // None of the parameter changes above take effect until this call.
        camera.setParameters(cameraParameters);
    }

    /**
     * Set flash status
     *
     * @param isOpenOrNot flash status
     */
    public void setLightSensorStatus(boolean isOpenOrNot) {
        if (cameraParameters != null && camera != null) {
            if (isOpenOrNot) {
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                cameraParameters.setFlashMode("off");
            }
            camera.setParameters(cameraParameters);
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !isPreview) {
            PhX.log().d(TAG, "start preview");
            camera.startPreview();
            isPreview = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && isPreview) {
            PhX.log().d(TAG, "stop preview");
            camera.stopPreview();
            // Clearing the handler drops a pending one-shot frame, so no message is sent after
            // stopping.
            callback.setProperties(null);
            isPreview = false;
        }
    }

    /**
     * Forwards one preview frame as a Message with what 0, arg1 the preview width, arg2 the height
     * and obj the raw frame bytes.
     */
    public static class CameraPreviewCallback implements Camera.PreviewCallback {
        private Handler handler;

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (handler != null) {
                Camera.Size size = camera.getParameters().getPreviewSize();

                Message message = handler.obtainMessage(0, size.width,
                        size.height, data);
                message.sendToTarget();
                // Cleared after sending, so each setProperties call yields at most one message.
                handler = null;
            }
        }

        public void setProperties(Handler previewHandler) {
            handler = previewHandler;
        }
    }
}

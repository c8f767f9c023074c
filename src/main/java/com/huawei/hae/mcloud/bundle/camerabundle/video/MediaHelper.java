/*
 * Drives a legacy android.hardware.Camera preview on a SurfaceView and records it to an MPEG-4
 * file with MediaRecorder. setSurfaceView registers this object as the holder callback, so
 * surfaceCreated opens the camera and starts the preview, and surfaceDestroyed releases it.
 * startRecord builds and prepares a recorder that shares the open camera and surface and writes to
 * the file given to setTargetFile; stopRecord or releaseCamera tears it down. The camera,
 * recorder, preview size, facing position and zoom flag are instance state shared by the
 * callbacks, the inner double-tap listener and the public calls. onInfo passes the max-duration
 * event to the registered listener.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.hardware.Camera;
import android.hardware.display.DisplayManager;
import android.media.MediaRecorder;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.huawei.cbg.phoenix.PhX;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MediaHelper implements SurfaceHolder.Callback, MediaRecorder.OnInfoListener {

    /**
     * Class for tag
     */
    private static final String TAG = "phx:camera:MediaHelper";

    /**
     * Max ASPECT
     */
    private static final double ASPECT_TOLERANCE = 0.1;

    /**
     * Camera
     */
    private Camera mCamera;

    /**
     * MediaRecorder
     */
    private MediaRecorder mMediaRecorder;

    /**
     * SurfaceView
     */
    private SurfaceView mSurfaceView;

    /**
     * SurfaceHolder
     */
    private SurfaceHolder mSurfaceHolder;

    /**
     * TargetFile
     */
    private File targetFile;

    /**
     * preview size
     */
    private Camera.Size mPreviewSize;

    /**
     * touch event listener
     */
    private GestureDetector mDetector;

    /**
     * zoom in
     */
    private boolean isZoomIn = false;

    /**
     * camera id, default rear camera
     */
    private int position = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * Receives the max-duration notification from onInfo; while it is null, that event is ignored.
     */
    private OnMediaRecordOverListener listener;

    /**
     * is recording
     */
    private boolean isRecording;

    /**
     * get target size
     *
     * @param sizes  support size
     * @param width  screen width
     * @param height screen height
     * @return target size
     */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int width,
        int height) {
        final double aspectTolerance = ASPECT_TOLERANCE;
        // The target is a width/height ratio, so callers pass the longer side as width; for
        // example, 1920 and 1080 give about 1.78.
        double targetRatio = (double) width / height;
        if (sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        // First pass: among sizes within the tolerance, keep the one whose height is closest to
        // the requested height. For a 1920x1080 request with 1280x720, 1920x1080 and 640x480
        // supported, 640x480 (ratio 1.33) is skipped, and 1920x1080 wins with a difference of 0.
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > aspectTolerance) {
                continue;
            }

            if (Math.abs(size.height - height) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - height);
            }
        }

        // If no size matches the ratio, the aspect is ignored and the closest height is taken; an
        // empty list leaves the result null.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - height) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - height);
                }
            }
        }

        // A square pick is replaced by the size whose ratio is nearest the target, whatever its
        // height.
        if (optimalSize != null && (optimalSize.width == optimalSize.height)) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                double ratio = (double) size.width / size.height;
                if (Math.abs(ratio - targetRatio) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(ratio - targetRatio);
                }
            }
        }
        return optimalSize;
    }

    /**
     * set surface view
     *
     * @param activity Activity
     * @param surfaceView SurfaceView
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setSurfaceView(Activity activity, SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
        mSurfaceHolder = surfaceView.getHolder();
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering this object makes surfaceCreated start the preview, so this should run
        // before the surface exists; a callback added later misses that event.
        mSurfaceHolder.addCallback(this);
        mDetector = new GestureDetector(activity, new ZoomGestureListener());
        // Returning true consumes every touch, so the detector gets the full down/up sequence it
        // needs to recognise a double tap.
        mSurfaceView.setOnTouchListener((view, event) -> {
            mDetector.onTouchEvent(event);
            return true;
        });
    }

    /**
     * get camera orientation
     *
     * @param isRecord is record
     * @return int
     */
    private int getOrientation(boolean isRecord) {
        DisplayManager displayManager = ContextCompat
            .getSystemService(PhX.getApplicationContext(), DisplayManager.class);
        Display[] displays = new Display[0];
        if (displayManager != null) {
            displays = displayManager.getDisplays();
        }
        // Without display information the angle falls back to 0 degrees.
        if (displays == null || displays.length == 0) {
            PhX.log().w(TAG, "displays error " + (displays == null ? "null" : "empty"));
            return 0;
        }
        final int rotation = displays[0].getRotation();
        PhX.log().d(TAG, "rotation " + rotation);
        // The front camera (facing id 1) gets the opposite angle for the two portrait rotations
        // while recording; for example, ROTATION_0 gives 90 for the preview but 270 for a
        // front-camera recording.
        boolean isRectify = isRecord && position == 1;
        if (rotation == Surface.ROTATION_0) {
            return isRectify ? 270 : 90;
        } else if (rotation == Surface.ROTATION_90) {
            return 0;
        } else if (rotation == Surface.ROTATION_180) {
            return isRectify ? 90 : 270;
        } else if (rotation == Surface.ROTATION_270) {
            return 180;
        } else {
            return 0;
        }
    }

    /**
     * set camera parameter
     *
     * @param limitTime limit time
     * @return has prepared
     */
    private boolean prepareRecord(int limitTime) {
        try {
            // The camera must be unlocked before setCamera so the recorder can drive it. The
            // setters below keep MediaRecorder's required order: sources first, then output
            // format, then duration, size and encoders.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setOnInfoListener(this);
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // limitTime is in seconds; for example, 15 becomes 15000 ms, after which onInfo
            // reports the limit.
            mMediaRecorder.setMaxDuration(limitTime * 1000);
            // The video is sized in landscape from the preview size, so a 1080x1920 or a 1920x1080
            // preview both record at 1920x1080. An unset preview size throws here and is caught
            // below.
            int width = Math.max(mPreviewSize.width, mPreviewSize.height);
            int height = Math.min(mPreviewSize.width, mPreviewSize.height);
            mMediaRecorder.setVideoSize(width, height);
            // 2 * 1024 * 1024 = 2,097,152 bits per second.
            mMediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOrientationHint(getOrientation(true));
            // Any earlier recording at the target path is removed first. A target file that was
            // never set makes getPath throw, and the catch turns that into a false result.
            deleteTargetFile();
            mMediaRecorder.setOutputFile(targetFile.getPath());
            mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        } catch (Exception e) {
            // Any setup failure releases the partly built recorder and returns false, so
            // startRecord never starts it.
            PhX.log().e(TAG, "prepareRecord : " + e.getMessage());
            releaseMediaRecorder();
            return false;
        }

        try {
            mMediaRecorder.prepare();
            return true;
        } catch (IllegalStateException e) {
            PhX.log().e(TAG, "prepareRecord prepare : " + e.getMessage());
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            releaseMediaRecorder();
            return false;
        }
    }

    /**
     * stop and release media recorder
     */
    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            try {
                // stop throws a RuntimeException when the recorder never started or captured
                // nothing, as after a failed prepare; it is only logged so that reset and release
                // still run.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                PhX.log().e(TAG, "releaseMediaRecorder : " + e.getMessage());
            }
            mMediaRecorder.reset();
            mMediaRecorder.release();
            // Clearing the field lets later calls skip this block.
            mMediaRecorder = null;
        }
    }

    /**
     * set preview on surface view
     *
     * @throws IOException IO Exception
     */
    private void setCamera() throws IOException {
        // The preview display must be set before startPreview; its IOException is logged by
        // startPreView.
        mCamera.setPreviewDisplay(mSurfaceHolder);
        Camera.Parameters parameters = mCamera.getParameters();
        //choose best resolution
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        if (supportedPreviewSizes != null && mSurfaceView != null) {
            int width = mSurfaceView.getWidth();
            int height = mSurfaceView.getHeight();
            // The longer view side goes in as width because camera sizes are landscape; the chosen
            // size is kept for prepareRecord.
            mPreviewSize = getOptimalPreviewSize(supportedPreviewSizes,
                Math.max(width, height), Math.min(width, height));
            parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
        }
        //set focus mode
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && !focusModes.isEmpty()) {
            // Continuous video focus is used only when the camera lists it; otherwise the default
            // focus mode stays.
            for (String mode : focusModes) {
                if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO.equals(mode)) {
                    PhX.log().i(TAG, "setFocusMode FOCUS_MODE_CONTINUOUS_VIDEO");
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
            }
        }
        // Parameters take effect only once applied, so this must come before startPreview.
        mCamera.setParameters(parameters);
        mCamera.startPreview();
    }

    /**
     * start preview
     */
    private void startPreView() {
        if (mCamera == null) {
            // The camera is opened lazily for the current facing position and reused until
            // releaseCamera.
            mCamera = Camera.open(position);
        }
        if (mCamera != null) {
            // The preview angle leaves out the front-camera recording correction.
            mCamera.setDisplayOrientation(getOrientation(false));
            try {
                setCamera();
            } catch (IOException e) {
                PhX.log().e(TAG, "startPreView : " + e.getMessage());
            }
        }
    }

    /**
     * get target file
     *
     * @return target file
     */
    public File getTargetFile() {
        return targetFile;
    }

    /**
     * set target file
     *
     * @param file target file
     */
    public void setTargetFile(File file) {
        targetFile = file;
    }

    /**
     * delete target file
     */
    public void deleteTargetFile() {
        if (isFileExists()) {
            // Only an existing file is deleted, and a failed delete is logged rather than thrown.
            if (!targetFile.delete()) {
                PhX.log().e(TAG, "delete target file error");
            }
        }
    }

    /**
     * is recording film
     *
     * @return bool
     */
    public boolean isRecording() {
        return isRecording;
    }

    /**
     * start record
     *
     * @param limitTime limit time
     */
    public void startRecord(int limitTime) {
        if (isRecording) {
            // A second start while recording is ignored.
            return;
        }
        // isRecording turns true only after start returns. If start throws, the recorder is
        // released and the flag stays false.
        if (prepareRecord(limitTime)) {
            try {
                if (mMediaRecorder != null) {
                    mMediaRecorder.start();
                }
                isRecording = true;
            } catch (RuntimeException e) {
                PhX.log().e(TAG, "startRecord : " + e.getMessage());
                releaseMediaRecorder();
            }
        }
    }

    /**
     * stop record
     */
    public void stopRecord() {
        if (!isRecording) {
            // A call while idle does nothing.
            return;
        }
        // Releasing stops the recorder, which finalises the output file.
        releaseMediaRecorder();
        isRecording = false;
    }

    /**
     * turn on/off zoom
     */
    public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
        private ZoomGestureListener() {
        }

        /**
         * set zoom
         *
         * @param zoom zoom value
         */
        private void setZoom(int zoom) {
            if (mCamera == null) {
                // A double tap before the camera opens or after it is released does nothing.
                return;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.isZoomSupported()) {
                // The requested zoom is clamped to the device maximum, and a camera reporting a
                // maximum of 0 is left alone.
                int maxZoom = parameters.getMaxZoom();
                if (maxZoom == 0) {
                    return;
                }

                if (zoom > maxZoom) {
                    zoom = maxZoom;
                }

                zoom = Math.min(zoom, maxZoom);
                parameters.setZoom(zoom);
                mCamera.setParameters(parameters);
            }
        }

        /**
         * toggle zoom on double tap
         *
         * @param e event
         * @return bool
         */
        @Override
        public boolean onDoubleTap(@NonNull MotionEvent e) {
            super.onDoubleTap(e);
            // Each double tap toggles between no zoom and zoom level 20, capped by setZoom;
            // isZoomIn records which step comes next.
            if (isZoomIn) {
                this.setZoom(0);
                isZoomIn = false;
            } else {
                this.setZoom(20);
                isZoomIn = true;
            }
            return true;
        }
    }

    /**
     * auto rear/front Camera
     */
    public void autoChangeCamera() {
        // Switching cameras clears the zoom flag, stops any recording and the preview, then
        // reopens the other camera on the same surface.
        if (position == Camera.CameraInfo.CAMERA_FACING_BACK) {
            position = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            position = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        isZoomIn = false;
        releaseCamera();
        startPreView();
    }

    /**
     * stop preview and release camera
     */
    public void releaseCamera() {
        // Recording is stopped before the camera is released, since the recorder uses this camera.
        stopRecord();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        PhX.log().d(TAG, "surfaceCreated");
        // Keeps the holder passed in by the system and starts the preview now that the surface
        // exists.
        this.mSurfaceHolder = surfaceHolder;
        startPreView();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
        PhX.log().d(TAG, "surfaceChanged " + width + ", " + height);
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        PhX.log().d(TAG, "surfaceDestroyed");
        // The camera and any recording are released when the surface goes away; the next
        // surfaceCreated starts the preview again.
        this.releaseCamera();
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // 800: max duration reached
        if (listener != null && what == 800) {
            // Other info codes, and events with no listener set, are ignored.
            listener.getRecordOverInfo();
        }
    }

    /**
     * is target file exists
     *
     * @return bool
     */
    public boolean isFileExists() {
        // A target file that was never set counts as missing.
        return targetFile != null && targetFile.exists();
    }

    /**
     * notified when recording reaches its max duration
     */
    public interface OnMediaRecordOverListener {
        void getRecordOverInfo();
    }

    /**
     * set record over listener
     *
     * @param listener OnMediaRecordOverListener
     */
    public void setListener(OnMediaRecordOverListener listener) {
        this.listener = listener;
    }
}

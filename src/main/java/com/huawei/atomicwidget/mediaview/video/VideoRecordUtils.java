/*
 * Holds one camera and at most one recorder for an activity's SurfaceView. startPreview opens the
 * default camera once the surface exists and shows its preview rotated for portrait; startRecord
 * then hands the unlocked camera to a MediaRecorder, and stopRecord or stopPreview undo these
 * steps in reverse. Each field is null while its part is not running, which the methods use as
 * guards.
 */
package com.huawei.atomicwidget.mediaview.video;

import android.app.Activity;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.io.IOException;

/**
 * Camera preview on a SurfaceView and video recording to a file with the back camera.
 */
public class VideoRecordUtils {
    private final Activity activity;
    private final SurfaceView surfaceView;
    private Camera camera;
    private MediaRecorder mediaRecorder;

    public VideoRecordUtils(Activity activity, SurfaceView surfaceView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
    }

    /**
     * Opens the camera and shows its preview once the surface exists.
     */
    public void startPreview() {
        SurfaceHolder holder = surfaceView.getHolder();
        // Each call adds another callback; the guard in openCamera keeps a second surfaceCreated
        // from opening the camera twice.
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                openCamera(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                stopPreview();
            }
        });
        // When the surface already exists surfaceCreated will not fire for it, so the camera is
        // opened directly.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            openCamera(holder);
        }
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open takes the first back-facing camera and returns null when the device has
            // none.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            SysLogger.get().error("VideoRecordUtils open camera failed");
            // Releases a half-opened camera so it is not held after the failure.
            stopPreview();
        }
    }

    public void stopPreview() {
        // The recorder uses the unlocked camera, so it is stopped before the camera is released.
        stopRecord();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Records video and sound from the previewing camera into filePath.
     */
    public void startRecord(String filePath) {
        if (camera == null || mediaRecorder != null) {
            return;
        }
        // Unlocking lets MediaRecorder take the camera; releaseRecorder locks it again.
        camera.unlock();
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setCamera(camera);
            // MediaRecorder needs its sources set before setProfile and its output settings before
            // prepare; reordering these calls throws IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            // Matches the 90-degree preview rotation so playback is upright.
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            SysLogger.get().error("VideoRecordUtils start record failed");
            releaseRecorder();
        }
    }

    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            SysLogger.get().error("VideoRecordUtils stop record failed");
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // reset then release frees the recorder, and the camera is relocked so the preview can
            // keep using it.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }
}

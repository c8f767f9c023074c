package com.huawei.partner360phone.shell;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's camera for the start command: Robolectric's, which sees nothing, here sees the
 * picture the user points it at (a plain grey one before), fitted into each preview frame (NV21,
 * of the preview size set) and into the shutter's JPEG (of the picture size set). Frames go to the
 * preview callback of each camera that is previewing when the shell lets time pass.
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {
    private static final List<Camera> PREVIEWING = new ArrayList<>();
    private static Bitmap scene;

    @RealObject
    private Camera camera;

    private boolean oneShot;

    /** Points the camera at a picture; null: at nothing in particular (plain grey). */
    static void pointAt(Bitmap picture) {
        scene = picture;
    }

    /** Gives each previewing camera one frame, as the camera does many times a second. */
    static void frames() {
        for (Camera c : new ArrayList<>(PREVIEWING)) {
            ((PhoneCamera) Shadow.extract(c)).frame();
        }
    }

    private void frame() {
        Camera.Size size = camera.getParameters().getPreviewSize();
        invokePreviewCallback(nv21(view(size.width, size.height)));
        if (oneShot) {
            super.setPreviewCallback(null);
        }
    }

    @Implementation
    @Override
    protected void setPreviewCallback(Camera.PreviewCallback callback) {
        oneShot = false;
        super.setPreviewCallback(callback);
    }

    @Implementation
    @Override
    protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        oneShot = true;
        super.setOneShotPreviewCallback(callback);
    }

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        if (!PREVIEWING.contains(camera)) {
            PREVIEWING.add(camera);
        }
    }

    @Implementation
    @Override
    protected void stopPreview() {
        super.stopPreview();
        PREVIEWING.remove(camera);
    }

    @Implementation
    @Override
    protected void release() {
        super.release();
        PREVIEWING.remove(camera);
    }

    /** Takes a photo: the preview stops and the callbacks come in turn, the JPEG last. */
    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        Camera.Size size = camera.getParameters().getPictureSize();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        view(size.width, size.height).compress(Bitmap.CompressFormat.JPEG, 90, out);
        stopPreview();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shutter != null) {
                shutter.onShutter();
            }
            if (raw != null) {
                raw.onPictureTaken(null, camera);
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(out.toByteArray(), camera);
            }
        });
    }

    /** What the camera sees at that size: the picture fitted in the middle, grey around it. */
    private static Bitmap view(int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.GRAY);
        if (scene != null) {
            float scale = Math.min(width / (float) scene.getWidth(), height / (float) scene.getHeight());
            float w = scene.getWidth() * scale;
            float h = scene.getHeight() * scale;
            canvas.drawBitmap(scene, null, new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), null);
        }
        return out;
    }

    /** The picture as the camera's preview format, NV21: the Y plane, then V and U of each 2x2 block. */
    private static byte[] nv21(Bitmap picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] px = new int[w * h];
        picture.getPixels(px, 0, w, 0, 0, w, h);
        byte[] out = new byte[w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = (px[y * w + x] >> 16) & 0xff;
                int g = (px[y * w + x] >> 8) & 0xff;
                int b = px[y * w + x] & 0xff;
                out[y * w + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (y % 2 == 0 && x % 2 == 0) {
                    int at = w * h + (y / 2) * 2 * ((w + 1) / 2) + x;
                    out[at] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    out[at + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }
}

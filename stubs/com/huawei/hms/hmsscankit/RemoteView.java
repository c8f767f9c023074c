// Stand-in for HMS Scan Kit's com.huawei.hms.hmsscankit.RemoteView; ZXing decodes the camera frames.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A camera preview that scans each frame inside its bounding box for the chosen code types and
 * hands what it finds to the result callback (once, unless scanning continuously). The host
 * activity forwards its lifecycle; the camera is open between onResume and onPause.
 */
public class RemoteView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /** Scan Kit type flags by bit: 1 is QR code, 4 Data Matrix, 16 Code 39 ... */
    private static final BarcodeFormat[] FORMATS = {BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC,
        BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
        BarcodeFormat.CODE_128, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
        BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODABAR};

    private final Rect boundingBox;

    private final boolean continuouslyScan;

    private final MultiFormatReader reader = new MultiFormatReader();

    private final SurfaceView surfaceView;

    private OnResultCallback onResultCallback;

    private Camera camera;

    private boolean lightOn;

    private boolean found;

    private RemoteView(Context context, Rect boundingBox, boolean continuouslyScan, int formats) {
        super(context);
        this.boundingBox = boundingBox;
        this.continuouslyScan = continuouslyScan;
        List<BarcodeFormat> wanted = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            if ((formats & (1 << i)) != 0) {
                wanted.add(FORMATS[i]);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        reader.setHints(hints);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Told of the codes found in a frame. */
    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        onResultCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        found = false;
    }

    public void onStart() {
        found = false;
    }

    /** Opens the back camera; without one there are no frames and nothing is found. */
    public void onResume() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera != null) {
            camera.setPreviewCallback(this);
            applyLight();
            Surface surface = surfaceView.getHolder().getSurface();
            if (surface != null && surface.isValid()) {
                startPreview(surfaceView.getHolder());
            }
        }
    }

    public void onPause() {
        releaseCamera();
    }

    public void onStop() {
        releaseCamera();
    }

    public void onDestroy() {
        releaseCamera();
        onResultCallback = null;
    }

    /** Turns the torch on or off. */
    public void switchLight() {
        lightOn = !lightOn;
        applyLight();
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    /** The Scan Kit type flag of a ZXing code format, 0 for a format Scan Kit has no flag for. */
    public static int scanType(BarcodeFormat format) {
        int at = Arrays.asList(FORMATS).indexOf(format);
        return at < 0 ? 0 : 1 << at;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (found && !continuouslyScan || onResultCallback == null || camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        Rect box = new Rect(0, 0, size.width, size.height);
        // In this stub the bounding box is cut from the camera's raw preview frame, in that
        // frame's own pixel coordinates, unlike Scan Kit, which takes the box in the view's
        // coordinates. A box that misses the frame skips the frame.
        if (boundingBox != null && !box.intersect(boundingBox)) {
            return;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                box.left, box.top, box.width(), box.height(), false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            found = true;
            onResultCallback.onResult(new HmsScan[]{new HmsScan(result.getText(), box, 1.0, scanType(result.getBarcodeFormat()))});
        } catch (ReaderException e) {
            return;
        } finally {
            reader.reset();
        }
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            releaseCamera();
        }
    }

    private void applyLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Builds a {@link RemoteView}. */
    public static class Builder {
        private Context context;

        private Rect boundingBox;

        private boolean continuouslyScan = true;

        private int formats;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        /** The code types to look for, each a Scan Kit type flag (or a set of them). */
        public Builder setFormat(int format, int... formats) {
            this.formats = format;
            for (int other : formats) {
                this.formats |= other;
            }
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, continuouslyScan, formats);
        }
    }
}

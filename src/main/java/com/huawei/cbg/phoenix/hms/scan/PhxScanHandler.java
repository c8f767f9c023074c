/*
 * Decodes camera frames off the main thread. The constructor starts a HandlerThread and the camera
 * preview, then asks cameraOperation to send a frame to the worker handler. The worker turns each
 * NV21 frame into a bitmap, analyzes it and then requests the next frame, either at a zoom the
 * result suggests or at the default zoom. Found values are posted to this handler, which runs on
 * the constructing thread's looper. Its handleMessage passes one value to scanResult and several
 * to scanMulResult. quit stops the preview and the worker loop.
 */
package com.huawei.cbg.phoenix.hms.scan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.hms.scan.bean.PhxScanMode;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzer;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

final public class PhxScanHandler extends Handler {
    private static final String TAG = "PhxScanHandler";
    // default camera zoom value
    private static final double DEFAULT_ZOOM = 1.0;

    private final PhxCameraOperation cameraOperation;
    private final Activity activity;
    /**
     * Worker handler bound to the thread's looper; every frame is decoded there.
     */
    private final Handler handler;
    private final HandlerThread thread;
    private PhxScanMode mode;
    private Bitmap bitmap;

    public PhxScanHandler(Activity activity, PhxCameraOperation preview) {
        super();
        this.cameraOperation = preview;
        this.activity = activity;
        thread = new HandlerThread("PhxScanHandler");
        thread.start();

        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message == null) {
                    return;
                }
                // arg1 and arg2 carry the frame width and height and obj the raw bytes, which is
                // how decodeSyn reads them.
                HmsScan[] scan = decodeSyn(message.arg1, message.arg2, (byte[]) message.obj, 8191);
                if (scan == null || scan.length == 0) {
                    restart(DEFAULT_ZOOM);
                    return;
                }
                // When the first result has no value but suggests a zoom other than 1.0, the next
                // frame is requested at that zoom. Otherwise any result with a value is posted
                // under the frame's what code, and the next frame uses the default zoom.
                if (TextUtils.isEmpty(scan[0].getOriginalValue()) && scan[0].getZoomValue() != DEFAULT_ZOOM) {
                    restart(scan[0].getZoomValue());
                } else {
                    if (!TextUtils.isEmpty(scan[0].getOriginalValue())) {
                        Message message1 = new Message();
                        message1.what = message.what;
                        message1.obj = scan;
                        PhxScanHandler.this.sendMessage(message1);
                    }
                    restart(DEFAULT_ZOOM);
                }
            }
        };
        // The preview is started before the first frame request.
        cameraOperation.startPreview();
        restart(DEFAULT_ZOOM);
    }

    /**
     * Compresses the NV21 frame to a JPEG at quality 100 and decodes it back. A decode failure is
     * logged and gives null.
     */
    private Bitmap convertToBitmap(int width, int height, byte[] data) {
        Bitmap bitmap = null;
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, outputStream);
        try {
            bitmap = BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.toByteArray().length);
        } catch (Exception e) {
            PhX.log().e(TAG, e.getMessage());
        }
        return bitmap;
    }

    private HmsScan[] decodeSyn(int width, int height, byte[] data, int type) {
        HmsScan[] hmsScans = null;
        // The bitmap is kept in a field and replaced on each frame.
        bitmap = convertToBitmap(width, height, data);
        if (bitmap == null) {
            return null;
        }
        PhX.log().d(TAG, "bitmap width = " + bitmap.getWidth() + "---" + bitmap.getHeight());
        MLFrame mlFrame = MLFrame.fromBitmap(bitmap);
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(type).create();
        HmsScanAnalyzer analyzer = new HmsScanAnalyzer(options);
        SparseArray<HmsScan> analyzerHmsScan = analyzer.analyseFrame(mlFrame);
        if (analyzerHmsScan != null && analyzerHmsScan.size() > 0) {
            // Only the results with a value are kept, packed from the start of the array.
            hmsScans = new HmsScan[analyzerHmsScan.size()];
            int count = 0;
            for (int i = 0; i < analyzerHmsScan.size(); i++) {
                if (analyzerHmsScan.valueAt(i) != null && !TextUtils.isEmpty(analyzerHmsScan.valueAt(i)
                    .getOriginalValue())) {
                    hmsScans[count++] = analyzerHmsScan.valueAt(i);
                }
            }
            // Trims the array to the values found; for example, three results whose second is
            // empty give an array of length 2.
            hmsScans = Arrays.copyOf(hmsScans, count);
        }
        return hmsScans;
    }

    @Override
    public void handleMessage(Message message) {
        // Clears any pending messages with code 1. Only code 0 is acted on: a single value goes to
        // scanResult, while several stop the preview and go to scanMulResult for the user to pick
        // from.
        removeMessages(1);
        PhxScanCustomActivity activity = (PhxScanCustomActivity) this.activity;
        if (message.what == 0) {
            HmsScan[] arr = (HmsScan[]) message.obj;
            PhX.log().d(TAG, "arr length  = " + arr.length);
            if (arr.length == 1) {
                activity.scanResult(arr[0].getOriginalValue());
            } else if (arr.length > 1) {
                cameraOperation.stopPreview();
                activity.scanMulResult(arr);
            }
        }
    }

    /**
     * Stops the preview, asks the worker looper to quit and waits up to 500 ms for the thread to
     * end; an interrupt during the wait is only logged.
     */
    public void quit() {
        try {
            cameraOperation.stopPreview();
            handler.getLooper().quit();
            thread.join(500L);
        } catch (InterruptedException e) {
            PhX.log().e(TAG, "quit error," + e.getMessage());
        }
    }

    /**
     * Hands the worker handler and zoom to cameraOperation.callbackFrame; every next frame is
     * requested this way.
     */
    public void restart(double zoom) {
        cameraOperation.callbackFrame(handler, zoom);
    }
}

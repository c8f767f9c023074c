// Stand-in for HMS Scan Kit's com.huawei.hms.ml.scan.HmsScanAnalyzer; ZXing decodes the codes.
package com.huawei.hms.ml.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.MultiFormatReader;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.EnumMap;
import java.util.Map;

/**
 * Finds the QR and bar codes in an image.
 */
public class HmsScanAnalyzer {
    /**
     * The options are ignored, so every format ZXing's MultiFormatReader knows is sought, whereas
     * Scan Kit looks only for the types set.
     */
    public HmsScanAnalyzer(HmsScanAnalyzerOptions options) {
    }

    /** The codes found, keyed 0, 1, ...; empty when there is none. */
    public SparseArray<HmsScan> analyseFrame(MLFrame frame) {
        SparseArray<HmsScan> found = new SparseArray<>();
        Bitmap bitmap = frame.readBitmap();
        if (bitmap == null) {
            return found;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(image, hints);
            for (int i = 0; i < results.length; i++) {
                found.put(i, new HmsScan(results[i].getText(), border(results[i].getResultPoints()), 1.0,
                        RemoteView.scanType(results[i].getBarcodeFormat())));
            }
        } catch (NotFoundException e) {
            return found;
        }
        return found;
    }

    private static Rect border(ResultPoint[] points) {
        Rect rect = new Rect();
        if (points == null || points.length == 0) {
            return rect;
        }
        // For a QR code ZXing's points are pattern centres, so this box can fall inside the code's
        // edges; Scan Kit reports the code's border.
        rect.set((int) points[0].getX(), (int) points[0].getY(), (int) points[0].getX(), (int) points[0].getY());
        for (ResultPoint point : points) {
            rect.union((int) point.getX(), (int) point.getY());
        }
        return rect;
    }

    /** Builds an {@link HmsScanAnalyzer}. */
    public static final class Creator {
        private final HmsScanAnalyzerOptions.Creator options = new HmsScanAnalyzerOptions.Creator();

        public Creator(Context context) {
        }

        public Creator setHmsScanTypes(int types) {
            options.setHmsScanTypes(types);
            return this;
        }

        public HmsScanAnalyzer create() {
            return new HmsScanAnalyzer(options.create());
        }
    }
}

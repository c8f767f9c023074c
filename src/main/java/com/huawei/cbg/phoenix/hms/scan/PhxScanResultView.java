/*
 * Draws an icon over each detected scan code on top of the camera preview and reports which code
 * the user taps. Callers queue one HmsScanGraphic per result with add and give the preview size
 * with setCameraInfo. On each draw, onDraw turns that size into the scale factors the graphics
 * read while mapping border rectangles onto the canvas. While drawing, each graphic records the
 * area its icon covers, and onTouchEvent tests a tap against those areas, so a code can only be
 * tapped after it has been drawn once. A single lock guards the graphic list, the icon bitmap and
 * the preview size across these calls.
 */
package com.huawei.cbg.phoenix.hms.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.ArrayList;
import java.util.List;

public class PhxScanResultView extends View {
    private static final String TAG = "ScanResultView";

    /**
     * Guards scanGraphics, bitmap, previewWidth and previewHeight; clear and setCameraInfo then
     * use postInvalidate, which Android allows from any thread, so both may run off the UI thread.
     */
    private final Object lock = new Object();
    private final List<HmsScanGraphic> scanGraphics;
    /**
     * One icon shared by every graphic; it stays null if decoding failed and becomes null after
     * clear(true), and while null drawGraphic draws nothing.
     */
    private Bitmap bitmap;
    private OnItemClickListener listener;

    /**
     * Preview size as passed to setCameraInfo; while either value is zero, onDraw keeps the
     * previous scale factors, which start at 1.0.
     */
    protected float previewWidth;
    protected float previewHeight;

    /**
     * Canvas size divided by preview size, recomputed on every draw and read by
     * HmsScanGraphic.scaleX and scaleY.
     */
    protected float widthScaleFactor = 1.0f;
    protected float heightScaleFactor = 1.0f;

    public interface OnItemClickListener {
        void onItemClick(HmsScan hmsScan);
    }

    public PhxScanResultView(Context context) {
        super(context);
        scanGraphics = new ArrayList<>();

        initBitmap();
    }

    public PhxScanResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scanGraphics = new ArrayList<>();

        initBitmap();
    }

    /**
     * Only the constructors call this, so an OutOfMemoryError is logged and leaves bitmap null for
     * the life of the view.
     */
    private void initBitmap() {
        try {
            bitmap = BitmapFactory.decodeResource(PhX.getApplicationContext().getResources(), R.drawable.phx_scan_icon);
        } catch (OutOfMemoryError e) {
            PhX.log().e(TAG, "decodeResource failed: " + e.getMessage(), e);
        }
    }

    /**
     * Adding does not schedule a redraw; the new graphic appears on the next invalidate, for
     * example the one posted by setCameraInfo or clear.
     */
    public void add(HmsScanGraphic graphic) {
        synchronized (lock) {
            scanGraphics.add(graphic);
        }
    }

    /**
     * With isDestroy true the shared icon is recycled and set to null, and because it is never
     * decoded again this view draws no icons after that.
     */
    public void clear(boolean isDestroy) {
        synchronized (lock) {
            scanGraphics.clear();

            if (isDestroy && bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
        // The redraw is posted after the lock is released, so the next onDraw sees the emptied
        // list.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            // Example: a 1080 x 1920 canvas over a 1920 x 1080 preview gives widthScaleFactor 1080
            // / 1920 = 0.5625 and heightScaleFactor 1920 / 1080 ≈ 1.78.
            if ((previewWidth != 0) && (previewHeight != 0)) {
                widthScaleFactor = (float) canvas.getWidth() / (float) previewWidth;
                heightScaleFactor = (float) canvas.getHeight() / (float) previewHeight;
            }

            PhX.log().i(TAG, "widthScaleFactor =" + widthScaleFactor + ",heightScaleFactor=" + heightScaleFactor);

            // Graphics draw in the order they were added, and each draw also updates that
            // graphic's bitmapRect used for hit testing.
            for (HmsScanGraphic graphic : scanGraphics) {
                graphic.drawGraphic(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is acted on, but returning true for every event, ACTION_DOWN included,
        // makes Android keep sending the rest of the gesture to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            HmsScanGraphic temp;
            synchronized (lock) {
                // Graphics are tested in the order they were added, so where icons overlap the
                // earliest one receives the click.
                for (HmsScanGraphic graphic : scanGraphics) {
                    temp = graphic;
                    // bitmapRect is null until the graphic has been drawn, so a code that has not
                    // appeared yet cannot be hit.
                    if (temp.bitmapRect != null && temp.bitmapRect.contains(x, y)) {
                        if (listener != null) {
                            listener.onItemClick(temp.hmsScan);
                        }
                        break; // 只处理第一个命中的图标
                    }
                }
            }
        }
        return true;
    }

    /**
     * Written under the lock because onDraw reads both values inside it; the posted redraw applies
     * the new scale at once.
     */
    public void setCameraInfo(int previewWidth, int previewHeight) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
        }
        postInvalidate();
    }

    /**
     * Pairs one HmsScan result with the rotation it was captured at, and reads the outer view's
     * scale factors and icon, so it must be added to the same view it was built with.
     */
    public static class HmsScanGraphic {
        private final PhxScanResultView scanResultView;

        private final Paint paint;
        private final HmsScan hmsScan;
        private final int rotation;

        private Rect bitmapRect;

        public HmsScanGraphic(PhxScanResultView scanResultView, HmsScan hmsScan, int rotation) {
            this.scanResultView = scanResultView;
            this.hmsScan = hmsScan;
            this.rotation = rotation;

            paint = new Paint();
        }

        /**
         * Example: with widthScaleFactor 0.5625, a preview x of 400 becomes 225 on the canvas.
         */
        public float scaleX(float horizontal) {
            return horizontal * scanResultView.widthScaleFactor;
        }

        public float scaleY(float vertical) {
            return vertical * scanResultView.heightScaleFactor;
        }

        public void drawGraphic(Canvas canvas) {
            if (hmsScan == null || scanResultView.bitmap == null) {
                return;
            }
            // The border rectangle is in preview coordinates and is copied, so changes below never
            // touch the HmsScan.
            RectF rect = new RectF(hmsScan.getBorderRect());
            PhX.log().d(TAG, "rect =" + new Gson().toJson(rect));
            PhX.log().d(TAG, "canvas.getWidth() =" + canvas.getWidth() + ",canvas.getHeight() =" + canvas.getHeight());
            RectF result = new RectF();
            // ROTATION_0 swaps the axes: preview y is scaled and measured from the right edge of
            // the canvas, and preview x becomes canvas y. Example: canvas width 1080, factor
            // 0.5625, top 400 and bottom 600 give left 855 and right 742.5; left ends up greater
            // than right, but only the center (798.75) is used below.
            switch (rotation) {
                case Surface.ROTATION_0:
                    PhX.log().i(TAG, "Surface.ROTATION_0");
                    result.left = canvas.getWidth() - scaleX(rect.top);
                    result.top = scaleY(rect.left);
                    result.right = canvas.getWidth() - scaleX(rect.bottom);
                    result.bottom = scaleY(rect.right);
                    break;

                // This case uses the border rectangle as it is, without scale factors.
                case Surface.ROTATION_90:
                    PhX.log().i(TAG, "Surface.ROTATION_0");
                    result = rect;
                    break;

                // Mirrors both axes against the canvas edges and applies no scale factors.
                case Surface.ROTATION_270:
                    PhX.log().i(TAG, "Surface.ROTATION_270");
                    result.left = canvas.getWidth() - rect.right;
                    result.right = canvas.getWidth() - rect.left;
                    result.top = canvas.getHeight() - rect.bottom;
                    result.bottom = canvas.getHeight() - rect.top;
                    break;

                // Any other rotation leaves result at all zeros, so the icon is centered on the
                // canvas origin.
                default:
                    break;
            }

            PhX.log().d(TAG, "result =" + new Gson().toJson(result));

            // The icon is drawn at its natural size, centered on the mapped rectangle. Example: a
            // 64 x 64 icon centered at (798.75, 500) gives left 766.75 and top 468.
            float left = result.centerX() - (float) this.scanResultView.bitmap.getWidth() / 2;
            float top = result.centerY() - (float) this.scanResultView.bitmap.getHeight() / 2;
            float right = result.centerX() + (float) this.scanResultView.bitmap.getWidth() / 2;
            float bottom = result.centerY() + (float) this.scanResultView.bitmap.getHeight() / 2;
            canvas.drawBitmap(this.scanResultView.bitmap, left, top, paint);

            // Rounding outward makes the hit area cover every drawn pixel: left 766.75 becomes 766
            // and right 830.75 becomes 831.
            bitmapRect = new Rect((int) Math.floor(left), // 向下取整
                    (int) Math.floor(top), (int) Math.ceil(right), // 向上取整
                    (int) Math.ceil(bottom));
        }
    }

    /**
     * Set outside the lock; passing null turns off click reporting while taps are still consumed.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Lays out a picture view at 200 by 400 with a plain 100 by 100 drawable. It then feeds the view
 * synthetic taps through dispatchTouchEvent and reads the image matrix scale to check fitting and
 * zooming.
 */
package com.huawei.cit.widget.imagepicker.pictureview;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The picture view's job: the image fits the view, a double tap zooms in, a single tap reports
 * where on the image it fell.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureViewTest {
    /**
     * Color drawable with a forced intrinsic size, since a plain ColorDrawable reports no size of
     * its own.
     */
    private static Drawable image(int w, int h) {
        ColorDrawable d = new ColorDrawable(0xFF00FF00) {
            @Override public int getIntrinsicWidth() { return w; }
            @Override public int getIntrinsicHeight() { return h; }
        };
        return d;
    }

    private static void tap(View v, float x, float y, long at) {
        v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static float scaleOf(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    @Test
    public void fitsZoomsAndReportsTaps() {
        PictureView view = new PictureView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 400);
        view.setImageDrawable(image(100, 100));
        float[] tapped = new float[2];
        view.setOnPhotoTapListener((v, x, y) -> {
            tapped[0] = x;
            tapped[1] = y;
        });
        // Fit scale is min(200/100, 400/100) = 2, so the image fills the 200 width and spans 200
        // of the 400 height.
        assertEquals(2f, scaleOf(view.getImageMatrix()), 0.001f);

        long t = SystemClock.uptimeMillis();
        tap(view, 50, 200, t);
        // A second of looper time lets the double-tap timeout pass, so the tap is reported as a
        // single one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // At scale 2 the image is 200 by 200 and starts 100 down: x is 50/200 = 0.25 and y is (200
        // - 100)/200 = 0.5.
        assertEquals(0.25f, tapped[0], 0.01f);
        assertEquals(0.5f, tapped[1], 0.01f);

        t = SystemClock.uptimeMillis();
        tap(view, 100, 200, t);
        tap(view, 100, 200, t + 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The second tap 100 ms after the first makes a double tap; the zoom multiplies the fit
        // scale 2 by 1.75, giving 3.5.
        assertEquals(2f * 1.75f, scaleOf(view.getImageMatrix()), 0.01f);
    }
}

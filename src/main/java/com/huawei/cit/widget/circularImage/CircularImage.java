/*
 * Clips this image view's drawing to a rounded rectangle by rendering it offscreen and compositing
 * it through a mask. The radius is set and read in density-independent units but stored in pixels.
 */
package com.huawei.cit.widget.circularImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角裁剪
 *
 */
public class CircularImage extends AppCompatImageView {

    /**
     * Corner radius in pixels, used for both the x and y radii in draw.
     */
    public float roundness;
    public final float density = getContext().getResources().getDisplayMetrics().density;

    public CircularImage(Context context) {
        super(context);
        init();
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Default radius is 100 dp, which is 200 px on a screen with density 2.0.
        setRoundness(100);
    }

    @Override
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Bitmap.createBitmap rejects a zero width or height, so nothing is drawn before the view
        // has a size.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(maskBitmap);
        Canvas imgCanvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFF000000);
        super.draw(imgCanvas);
        maskCanvas.drawARGB(0, 0, 0, 0);
        maskCanvas.drawRoundRect(new RectF(0, 0, w, h), roundness, roundness, paint);
        // SRC_IN keeps image pixels only where the mask's rounded rectangle is opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskCanvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawBitmap(maskBitmap, 0, 0, new Paint());
    }

    public float getRoundness() {
        // Divides by density to return dp, inverting setRoundness.
        return roundness / density;
    }

    public void setRoundness(float roundness) {
        this.roundness = roundness * density;
    }
}

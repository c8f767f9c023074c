/*
 * Clips the drawn image to a rounded rectangle that fills the view, then strokes a border over the
 * edge. The radius and border width are read from dimen resources, and each setter redraws the
 * view. With a zero radius the corners stay square; with a zero border width no border is drawn.
 */
package com.huawei.cit.widget.imagepicker.view.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to rounded corners, with an optional border drawn along them.
 */
public class RoundedImageView extends AppCompatImageView {
    /**
     * Stroke-only paint, black until setBorderColor changes it.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;
    private float borderWidth;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
    }

    /**
     * @param resId dimen resource of the border's width
     */
    public void setBorderWidth(int resId) {
        borderWidth = getResources().getDimension(resId);
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * @param resId dimen resource of the corner radius
     */
    public void setCornerRadiusDimen(int resId) {
        cornerRadius = getResources().getDimension(resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip path is rebuilt from the current size on every draw, so a resize needs no extra
        // handling.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip to the image only, so it does not carry
        // over into later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke is centred on its path, so insetting by half the width keeps all of it
            // inside the view. Example: a width of 4px gives an inset of 2px, and the stroke
            // covers 0–4px from the edge.
            float half = borderWidth / 2;
            bounds.inset(half, half);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        }
    }
}

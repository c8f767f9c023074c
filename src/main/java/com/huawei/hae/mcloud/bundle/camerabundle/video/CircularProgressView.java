/*
 * Draws a progress ring around a disc. Callers set a total and the value reached; each setter
 * clamps its input and calls invalidate. onDraw then turns process/total into a sweep angle.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The record button: a white disc in a ring that fills clockwise as recording time passes.
 */
public class CircularProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int total = 1;
    private int process;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4dp stroke converted to pixels, for example 12px at density 3.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#80FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.parseColor("#FF0D94FF"));
        discPaint.setColor(Color.WHITE);
    }

    /**
     * @param total the full ring's value, e.g. the longest recording in ms
     */
    public void setTotal(int total) {
        // Floored at 1 so that the division in onDraw never divides by zero.
        this.total = Math.max(total, 1);
        invalidate();
    }

    /**
     * @param process the value reached, kept within 0..total
     */
    public void setProcess(int process) {
        // Clamped against the total set at that moment, so call setTotal before setProcess.
        this.process = Math.max(0, Math.min(process, total));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Insets the oval by half the stroke so the ring's outer edge touches the view's shorter
        // side. The ring stays round and sits at the top-left.
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Starts at -90 degrees, which is 12 o'clock, and sweeps clockwise. For example, process
        // 5000 of total 15000 sweeps 120 degrees.
        canvas.drawArc(oval, -90, 360f * process / total, false, progressPaint);
        // The ring's inner edge has radius size/2 - stroke, so this radius leaves a gap of one
        // stroke width between disc and ring.
        canvas.drawCircle(size / 2, size / 2, size / 2 - stroke * 2, discPaint);
    }
}

/*
 * When showUnderline is set, draws a line under each line of text, from the first character's
 * start to roughly the end of the last character. Color and stroke width come from attributes in
 * the constructor and are held on paint. The setters update paint and call invalidate, so onDraw
 * uses the new values.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.cbg.wp.ui.R;

public class UnderlineTextView extends AppCompatTextView {

    public int underlineColor;

    public float underlineWidth;

    public Paint paint;

    public Rect bounds;

    public boolean showUnderline;

    public UnderlineTextView(Context context) {
        this(context, null, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray styleAttr =
            context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView, defStyleAttr, 0);
        this.underlineColor = styleAttr.getColor(R.styleable.UnderlineTextView_underlineColor, -6579301);
        // When the width attribute is absent, the width is replaced below by 0.67 dp in pixels, so
        // this 2 dp fallback is not kept; at density 3 the width becomes about 2.01 px.
        float dimension = styleAttr.getDimension(R.styleable.UnderlineTextView_underlineWidth, density * 2.0f);
        this.underlineWidth = dimension;
        if (!styleAttr.hasValue(R.styleable.UnderlineTextView_underlineWidth)) {
            this.underlineWidth = (float) (density * 0.67d);
        }
        styleAttr.recycle();
        this.bounds = new Rect();
        Paint paint = new Paint();
        this.paint = paint;
        paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(this.underlineColor);
        this.paint.setStrokeWidth(this.underlineWidth);
    }

    public int getUnderlineColor() {
        return this.underlineColor;
    }

    public float getUnderlineWidth() {
        return this.underlineWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.showUnderline || TextUtils.isEmpty(getText())) {
            return;
        }
        int lineCount = getLineCount();
        Layout layout = getLayout();
        for (int i = 0; i < lineCount; i++) {
            // getLineBounds returns the baseline of line i, which sets the underline's vertical
            // position.
            int lineBounds = getLineBounds(i, this.bounds);
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float primaryHorizontal;
            float firstCharWidth;
            float lastCharHorizontal;
            try {
                primaryHorizontal = layout.getPrimaryHorizontal(lineStart);
                // Offsets past the end of the text throw IndexOutOfBoundsException, and the catch
                // then skips this line and all later ones.
                firstCharWidth = layout.getPrimaryHorizontal(lineStart + 1) - primaryHorizontal;
                lastCharHorizontal = layout.getPrimaryHorizontal(lineEnd - 1);
            } catch (IndexOutOfBoundsException e) {
                // Stop drawing when a line offset is out of the layout's range.
                return;
            }
            float left = primaryHorizontal + getPaddingLeft();
            // Both ends share one y: the baseline plus stroke width, layout bottom padding and 3
            // px, so baseline 40, width 2 and no padding draw at 45.
            float bottom = lineBounds + this.underlineWidth + layout.getBottomPadding() + 3.0f;
            // The first character's width is added to the last character's start as an estimate of
            // the last character's right edge.
            float right = lastCharHorizontal + firstCharWidth + getPaddingLeft();
            float bottom2 = lineBounds + this.underlineWidth + layout.getBottomPadding() + 3.0f;
            canvas.drawLine(left, bottom, right, bottom2, this.paint);
        }
    }

    public void setShowUnderline(boolean showUnderline) {
        this.showUnderline = showUnderline;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        this.underlineColor = color;
        this.paint.setColor(color);
        invalidate();
    }

    public void setUnderlineWidth(float width) {
        this.underlineWidth = width;
        this.paint.setStrokeWidth(width);
        invalidate();
    }
}

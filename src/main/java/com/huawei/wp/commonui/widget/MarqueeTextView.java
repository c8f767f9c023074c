/*
 * Switches the gravity of a marquee TextView after each measure: when the ellipsize mode is
 * MARQUEE, the trimmed text is non-empty and the cached gravity is END or RIGHT, alone or with
 * CENTER_VERTICAL, it sums the text's character widths and picks start alignment when the text is
 * at least the measured width, end alignment otherwise.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    /**
     * Gravity cached before this class changes it; the checks below compare this, not the current
     * gravity.
     */
    public int gravity;
    /**
     * Cleared the first time the alignment branch runs, so later measures keep the cached gravity
     * instead of reading back the one set below.
     */
    public boolean gravityPending = true;


    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /* access modifiers changed from: protected */
    @Override // android.widget.TextView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (gravityPending) {
            gravity = getGravity();
        }
        String text = getText().toString().trim();
        // Right-aligned marquee text: align to the end only while it fits.
        if (getEllipsize() == TextUtils.TruncateAt.MARQUEE && !TextUtils.isEmpty(text) && (gravity == (Gravity.END | Gravity.CENTER_VERTICAL) || gravity == Gravity.END || gravity == (Gravity.RIGHT | Gravity.CENTER_VERTICAL) || gravity == Gravity.RIGHT)) {
            int textWidth = 0;
            gravityPending = false;
            int measWidth = getMeasuredWidth();
            Paint paint = getPaint();
            if (text != null && text.length() > 0) {
                final int strLen = text.length();
                float[] widths = new float[strLen];
                // Each character width is rounded up before summing, e.g. 3.2 and 4.1 count as 4 +
                // 5 = 9.
                paint.getTextWidths(text, widths);
                textWidth = 0;
                for (int j = 0; j < strLen; j++) {
                    textWidth += (int) Math.ceil(widths[j]);
                }
            }
            if (textWidth >= measWidth) {
                // CENTER_VERTICAL keeps start alignment. Text as wide as the view or wider
                // scrolls from the start.
                setGravity(Gravity.CENTER_VERTICAL);
            } else {
                setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * Always true, so the marquee, which TextView runs only on a focused or selected view, scrolls
     * without real focus.
     */
    public boolean isFocused() {
        return true;
    }
}

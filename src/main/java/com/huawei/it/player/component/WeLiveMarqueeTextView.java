/*
 * Scrolls the text sideways by hand on the view's message queue instead of the built-in marquee.
 * setText clears the measured flag and onConfigurationChanged sets a change flag. The next onDraw
 * reads these flags, stops any running scroll, resets it to zero and reposts the runnable.
 * Scrolling starts only when the measured text is narrower than the view.
 */
package com.huawei.it.player.component;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Objects;

public class WeLiveMarqueeTextView extends AppCompatTextView {

    private int textWidth;
    private boolean isMeasure;
    private boolean isChangeScreen;
    private int tvWidth;
    private int currentScrollX;
    private boolean isFocus;

    /**
     * Moves one pixel every 5 ms. Once the scroll passes the text width, it jumps to minus the
     * view width, so the text comes back in from the right. Example: width 300, text 120: scrollX
     * climbs to 121, then resets to -300. The runnable reposts itself until removeCallbacks runs.
     */
    private final Runnable startMarque = new Runnable() {
        @Override
        public void run() {
            currentScrollX += 1;
            scrollTo(currentScrollX, 0);
            if (getScrollX() > textWidth) {
                currentScrollX = -getWidth();
                scrollTo(currentScrollX, 0);
            }
            postDelayed(startMarque, 5);
        }
    };

    public WeLiveMarqueeTextView(Context context) {
        super(context);
        isMeasure = false;
        isChangeScreen = false;
        isFocus = false;
    }

    public WeLiveMarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isMeasure = false;
        isChangeScreen = false;
        isFocus = false;
    }

    public WeLiveMarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isMeasure = false;
        isChangeScreen = false;
        isFocus = false;
    }

    /**
     * Pixel width of the whole text in the current paint, truncated to int.
     */
    private void getTextWidth() {
        Paint paint = getPaint();
        String str = getText().toString();
        textWidth = (int) paint.measureText(str);
    }

    /**
     * Reports the flag set by setFocus, not the view's real focus state.
     */
    @Override
    public boolean isFocused() {
        return isFocus;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isChangeScreen = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isMeasure) {
            getTextWidth();
            isMeasure = true;
            removeCallbacks(startMarque);
            currentScrollX = 0;
            scrollTo(0, 0);
            tvWidth = getWidth();
            if (textWidth < tvWidth) {
                post(startMarque);
            }
        }
        // Runs in onDraw, after layout, so after a rotation getWidth already returns the resized
        // width.
        if (isChangeScreen) {
            tvWidth = getWidth();
            removeCallbacks(startMarque);
            currentScrollX = 0;
            scrollTo(0, 0);
            if (textWidth < tvWidth) {
                post(startMarque);
            }
            isChangeScreen = false;
        }
    }

    public void setFocus(boolean focus) {
        this.isFocus = focus;
    }

    /**
     * Equal text is ignored, so repeated updates don't restart the scroll; a real change makes the
     * next draw remeasure.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (!Objects.equals(text, getText())) {
            super.setText(text, type);
            this.isMeasure = false;
        }
    }
}

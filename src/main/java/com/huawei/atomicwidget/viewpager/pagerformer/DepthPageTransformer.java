/*
 * Gives pages a depth effect: a page at or left of the current position is left at full size and
 * opacity, while a page entering from the right fades, sinks behind and grows from half size as it
 * is held in place.
 */
package com.huawei.atomicwidget.viewpager.pagerformer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Implementation of the {@link androidx.viewpager2.widget.ViewPager2.PageTransformer} interface,
 * which is used as a depth ViewPager transform.
 */
public class DepthPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();

        if (position < -1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setTranslationZ(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (position <= 1) {
            page.setAlpha(1 - position);
            // Cancels the pager's own offset so the page stays put; at position 0.5, alpha is 0.5
            // and scale 0.75.
            page.setTranslationX(pageWidth * -position);
            page.setTranslationZ(-1f);

            float scaleFactor = 0.5f + (1 - Math.abs(position)) * 0.5f;
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            page.setAlpha(0);
        }
    }
}

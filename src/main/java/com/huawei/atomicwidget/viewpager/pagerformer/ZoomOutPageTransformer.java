/*
 * Shrinks and fades pages as they leave the centre, shifting each one toward the centre to close
 * the gap its scaling opens, and hides pages more than one page away.
 */
package com.huawei.atomicwidget.viewpager.pagerformer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Implementation of the {@link androidx.viewpager2.widget.ViewPager2.PageTransformer} interface,
 * which is used as a zoom out ViewPager transform.
 */
public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_ZOOM_OUT_SCALE = 0.85f;

    private static final float MIN_ZOOM_OUT_ALPHA = 0.7f;

    private static final float ALPHA_FACTOR = 0.3f;

    private static final float CENTER = 2f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        float halfWidth = pageWidth / 2;
        page.setPivotX(halfWidth);
        page.setPivotY(pageHeight / 2);

        if (position < -1f) {
            page.setAlpha(0f);
            page.setPivotY(halfWidth);
        } else if (position <= 1f) {
            // Scale is 1 at the centre and floors at 0.85 once the offset reaches 0.15: position
            // 0.1 gives 0.9, and position 0.5 gives 0.85.
            float scale = Math.max(MIN_ZOOM_OUT_SCALE, 1 - Math.abs(position));
            // Half of the width and height that scaling removes, used to pull the page back toward
            // the centre.
            float horizontalGap = pageWidth * (1 - scale) / CENTER;
            float verticalGap = pageHeight * (1 - scale) / CENTER;
            if (position < 0) {
                page.setTranslationX(horizontalGap - verticalGap / CENTER);
                page.setPivotX(pageWidth);
            } else {
                page.setTranslationX(-horizontalGap + verticalGap / CENTER);
                page.setPivotX(pageWidth * (1 - Math.abs(position)) * MIN_ZOOM_OUT_SCALE);
            }

            page.setScaleX(scale);
            page.setScaleY(scale);

            // Maps scale 0.85 to 1 onto alpha 0.7 to 1; scale 0.9 gives 0.7 + 0.05 / 0.15 * 0.3 =
            // 0.8.
            page.setAlpha(MIN_ZOOM_OUT_ALPHA + (scale - MIN_ZOOM_OUT_SCALE) / (1 - MIN_ZOOM_OUT_SCALE) * ALPHA_FACTOR);
        } else {
            page.setPivotX(0);
            page.setAlpha(0f);
        }
    }
}

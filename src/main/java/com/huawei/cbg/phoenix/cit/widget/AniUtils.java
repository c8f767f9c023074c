/*
 * Finds a bitmap's dominant color and styles a message badge as a plain dot. extractDominantColor
 * asks ColorPalette for up to 8 swatches and returns the RGB of the one with the largest
 * population. applyDotStyle works on its own and shares no state with the color code.
 */
package com.huawei.cbg.phoenix.cit.widget;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.widget.tablayout.widget.MsgView;

import java.util.List;

public class AniUtils {
    public static int getDominantColor(Bitmap bitmap) {
        return extractDominantColor(bitmap);
    }

    /**
     * Returns 0 for a null bitmap and for an empty swatch list. Callers cannot tell either case
     * apart from a real color whose int value is 0.
     */
    public static int extractDominantColor(Bitmap srcBitmap) {
        if (srcBitmap == null) {
            PhX.log().e("phx:widget:AniUtils", "bitmap is null");
            return 0;
        }
        List<ColorPalette.Swatch> colorList = ColorPalette.fromBitmap(srcBitmap, 8).getSwatches();
        if (!colorList.isEmpty()) {
            return findMostPopulous(colorList);
        }

        PhX.log().e("phx:widget:AniUtils", "swatchs is null");
        return 0;
    }

    private static int findMostPopulous(List<ColorPalette.Swatch> colors) {
        ColorPalette.Swatch most = null;
        int highestPopulation = 0;

        // The test is strict, so on a tie the earliest swatch in the list wins. The null check
        // makes the first swatch win even when its population is 0.
        for (ColorPalette.Swatch swatch : colors) {
            int population = swatch.getPopulation();
            if (most == null || highestPopulation < population) {
                most = swatch;
                highestPopulation = population;
            }
        }

        return most != null ? most.getRgb() : 0;
    }

    /**
     * Turns the badge into an empty dot 5 dp square, converted to pixels with the display density.
     * For example, a density of 3.0 gives (int) 15.0, a 15 px dot. The layout params are changed
     * in place and then set back on the view.
     */
    public static void applyDotStyle(MsgView msgView, RelativeLayout.LayoutParams lps,
            DisplayMetrics dm) {
        msgView.setStrokeWidth(0);
        msgView.setText("");
        float strokeWidth = 5;
        int dotSize = (int) (strokeWidth * dm.density);
        lps.height = dotSize;
        lps.width = dotSize;
        msgView.setLayoutParams(lps);
    }
}

package com.huawei.cbg.phoenix.cit.widget;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.List;

/**
 * The main colours of a bitmap, each with how many pixels it stands for.
 */
public final class ColorPalette {
    private final List<Swatch> swatches;

    private ColorPalette(List<Swatch> swatches) {
        this.swatches = swatches;
    }

    /**
     * Quantizes the bitmap's colours to at most the given number of swatches.
     */
    public static ColorPalette fromBitmap(Bitmap bitmap, int maxColors) {
        return new ColorPalette(ColorCutQuantizer.fromBitmap(bitmap, maxColors).getSwatches());
    }

    public List<Swatch> getSwatches() {
        return swatches;
    }

    /** One colour and the number of pixels it stands for. */
    public static final class Swatch {
        private final int rgb;

        private final int population;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        public Swatch(int red, int green, int blue, int population) {
            this(Color.rgb(red, green, blue), population);
        }

        public int getRgb() {
            return rgb;
        }

        public int getPopulation() {
            return population;
        }
    }
}

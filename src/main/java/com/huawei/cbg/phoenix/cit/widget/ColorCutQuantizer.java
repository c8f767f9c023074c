/*
 * Reduces a bitmap's pixels to at most maxColors swatches. fromBitmap reads the pixels into a
 * shared buffer, and ColorHistogram sorts and counts them. The constructor then copies the
 * distinct colors into colors and their counts into colorCounts. If there are few enough distinct
 * colors, each one becomes a swatch. Otherwise quantize puts one ColorBox over all the colors into
 * a priority queue and keeps splitting the box with the largest RGB volume. A ColorBox is an index
 * range over the shared colors array, which findSplitPoint sorts in place one range at a time.
 * Each final box becomes a population-weighted average swatch.
 */
package com.huawei.cbg.phoenix.cit.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseIntArray;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cit.widget.ColorPalette.Swatch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

public class ColorCutQuantizer {
    private static final String TAG = "phx:widget:ColorCutQuantizer";

    /**
     * Returns the internal array itself, so ColorBox sorts and channel swaps write straight into
     * this quantizer's colors.
     */
    public static int[] getColors(ColorCutQuantizer colorCutQuantizer) {
        return colorCutQuantizer.colors;
    }

    /**
     * One pixel buffer shared by every call. It is reused while the bitmap size stays the same and
     * reallocated when the size changes, for example to 5000 ints for a 100x50 bitmap.
     */
    private static int[] pixelCache;
    /**
     * Maps each distinct color to its pixel count. Colors that are not present read as 0.
     */
    private final SparseIntArray colorCounts;
    /**
     * The distinct colors in ascending int order as they arrive from the histogram. ColorBox
     * ranges later reorder this array inside their own index spans.
     */
    private final int[] colors;
    private final List<Swatch> swatches;

    public static ColorCutQuantizer fromBitmap(Bitmap bitmap, int maxColors) {
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();

        // The lock covers the whole build, because ColorHistogram sorts pixelCache in place.
        // Another thread refilling the buffer in the middle of that would corrupt the counts.
        synchronized (ColorCutQuantizer.class) {
            if (pixelCache == null || pixelCache.length != w * h) {
                pixelCache = new int[w * h];
            }
            bitmap.getPixels(pixelCache, 0, w, 0, 0, w, h);

            return new ColorCutQuantizer(new ColorHistogram(pixelCache), maxColors);
        }
    }

    private ColorCutQuantizer(ColorHistogram histogram, int maxColors) {
        final int distinctColorCount = histogram.getDistinctCount();
        final int[] oldHistogramColors = histogram.getColors();
        final int[] oldCounts = histogram.getCounts();
        // 步骤二、3、拷贝原始颜色到colorCounts数组中再做业务处理
        colorCounts = new SparseIntArray(distinctColorCount);
        // The histogram colors are already sorted ascending. That matches SparseIntArray key
        // order, so append can add each key at the end without searching.
        for (int i = 0; i < oldHistogramColors.length; i++) {
            colorCounts.append(oldHistogramColors[i], oldCounts[i]);
        }

        final int[] histogramColors = oldHistogramColors;

        colors = new int[distinctColorCount];

        int distinctColorIndex = 0;
        for (int color : histogramColors) {
            colors[distinctColorIndex++] = color;
        }

        // With maxColors 8 and 5 distinct colors, for example, each color becomes a swatch with
        // its exact count. Nine or more distinct colors go to quantize, which is given the last
        // index, distinctColorIndex - 1.
        if (distinctColorIndex <= maxColors) {
            // The image has fewer colors than the maximum requested, so just return the colors
            swatches = new ArrayList<Swatch>();
            for (int color : colors) {
                swatches.add(new Swatch(color, colorCounts.get(color)));
            }
        } else {
            // We need use quantization to reduce the number of colors
            swatches = quantize(distinctColorIndex - 1, maxColors);
        }
    }

    public List<Swatch> getSwatches() {
        return swatches;
    }

    /**
     * The queue's comparator is a bare ColorBox used only for compare, which puts larger volumes
     * first.
     */
    private List<Swatch> quantize(int lastIndex, int maxColors) {
        // Create the priority queue which is sorted by volume descending. This means we always
        // split the largest box in the queue
        final PriorityQueue<ColorBox> queue = new PriorityQueue<ColorBox>(maxColors, new ColorBox());

        // To start, offer a box which contains all of the colors
        ColorBox firstBox = new ColorBox(0, lastIndex);
        // The bounds must be computed before offering, because the queue orders boxes by
        // getVolume, which reads those bounds.
        firstBox.shrinkBox();
        queue.offer(firstBox);

        // Now go through the boxes, splitting them until we have reached maxColors or there are no
        // more boxes to split
        splitUntil(queue, maxColors);

        // Finally, return the average colors of the color boxes
        return toSwatches(queue);
    }

    /**
     * Each pass takes the largest box, splits it, and puts both halves back, so the queue grows by
     * one. The loop ends when the queue holds maxColors boxes, when poll finds the queue empty, or
     * when the largest box holds a single color.
     */
    private void splitUntil(PriorityQueue<ColorBox> queue, int maxColors) {
        while (queue.size() < maxColors) {
            final ColorBox colorBox = queue.poll();
            if (colorBox == null) {
                break;
            }
            if (colorBox.canSplit()) {
                // First split the box, and offer the result
                queue.offer(colorBox.splitBox());
                // Then offer the box back
                queue.offer(colorBox);
            } else {
                break;
            }
        }
    }

    /**
     * Gives one swatch per remaining box, in the queue's iteration order rather than sorted order.
     */
    private List<Swatch> toSwatches(Collection<ColorBox> colorBoxes) {
        final List<Swatch> swatches = new ArrayList<Swatch>(colorBoxes.size());
        for (ColorBox colorBox : colorBoxes) {
            swatches.add(colorBox.toSwatch());
        }
        return swatches;
    }

    /**
     * 交换colors[lo..hi]中的颜色通道，使给定分量位于红色通道以便排序；再调用一次即可还原
     */
    private void reorderChannels(int component, int lo, int hi) {

        // Any value other than -1 or -2, including -3 for red, returns with the colors unchanged.
        // Red already sits just below alpha, so a plain int sort already orders by red.
        if (component != -1) {
            if (component != -2) {
                return;
            }
            // Alpha is kept, so int order follows the alpha byte first and then the red slot.
            while (lo <= hi) {
                int v = colors[lo];
                // Puts green into the red slot and red into the green slot. Blue and the original
                // alpha byte stay as they were. Running it a second time swaps them back.
                colors[lo] = (v & 0xFF000000) | (Color.rgb((v >> 8) & 0xFF, (v >> 16) & 0xFF, v & 0xFF) & 0x00FFFFFF);
                lo++;
            }
        } else {
            while (lo <= hi) {
                int v = colors[lo];
                // Swaps red and blue and leaves green and alpha alone. Like the green case, a
                // second call undoes it.
                colors[lo] = (v & 0xFF000000) | (Color.rgb(v & 0xFF, (v >> 8) & 0xFF, (v >> 16) & 0xFF) & 0x00FFFFFF);
                lo++;
            }
        }
    }

    public static void reorderChannels(ColorCutQuantizer colorCutQuantizer, int component, int lo,
            int hi) {
        colorCutQuantizer.reorderChannels(component, lo, hi);
    }

    /**
     * A box covers colors[lowerIndex..upperIndex], and both ends are inclusive. The r/g/b min and
     * max fields stay valid only after shrinkBox has run on the current range. The axis codes are
     * -3 for red, -2 for green and -1 for blue.
     */
    public class ColorBox implements Comparator<ColorBox> {
        private int lowerIndex;
        private int upperIndex;

        /**
         * For example, red bounds of 20 and 180 give (20 + 180) / 2 = 100. Any code not handled
         * falls back to the red bounds.
         */
        public int midPoint(int component) {
            int min;
            int max;
            switch (component) {
                case -3:
                    min = rMin;
                    max = rMax;
                    break;
                case -2:
                    min = gMin;
                    max = gMax;
                    break;
                case -1:
                    min = bMin;
                    max = bMax;
                    break;
                default:
                    min = rMin;
                    max = rMax;
                    break;
            }

            return (min + max) / 2;
        }

        /**
         * Minimum and maximum values for each of the components
         */
        private int rMin;
        private int rMax;
        private int gMin;
        private int gMax;
        private int bMin;
        private int bMax;

        public ColorBox() {
        }

        public ColorBox(int lowerIndex, int upperIndex) {
            this.lowerIndex = lowerIndex;
            this.upperIndex = upperIndex;
        }

        /**
         * Each range counts both ends. For example, red 10..12, green 0..0 and blue 5..6 give 3 *
         * 1 * 2 = 6.
         */
        public int getVolume() {
            return (rMax - rMin + 1) * (gMax - gMin + 1) * (bMax - bMin + 1);
        }

        public boolean canSplit() {
            return getColorCount() > 1;
        }

        public int getColorCount() {
            return upperIndex - lowerIndex + 1;
        }

        /**
         * Ties go to red first, then green. For example, lengths of 50, 50 and 10 pick red.
         */
        public int getLongestAxis() {
            int rLength = rMax - rMin;
            int gLength = gMax - gMin;
            int bLength = bMax - bMin;
            if (rLength >= gLength && rLength >= bLength) {
                return -3;
            } else if (gLength >= rLength && gLength >= bLength) {
                return -2;
            } else {
                return -1;
            }
        }

        /**
         * Whatever findSplitPoint returns, clamping it to upperIndex - 1 leaves both halves with
         * at least one color. For example, in range 4..7 a result of 7 becomes 6, giving a new box
         * of 7..7 while this box keeps 4..6.
         */
        public ColorBox splitBox() {
            if (!canSplit()) {
                throw new IllegalStateException("Can not split a box with only 1 color");
            }

            final int splitPoint = Math.min(findSplitPoint(), upperIndex - 1);

            ColorBox newBox = new ColorBox(splitPoint + 1, upperIndex);
            newBox.shrinkBox();

            // This box must shrink after the new box has been built. The new box reads the old
            // upperIndex, and both boxes need fresh bounds for their new ranges.
            upperIndex = splitPoint;
            shrinkBox();

            return newBox;
        }

        /**
         * The sort puts this range in order along the longest axis, and then returns the first
         * index whose component reaches the midpoint. For example, with red bounds 20..180
         * (midpoint 100) and sorted reds 20, 60, 120, 180 at 4..7, it returns 6. Colors up to that
         * index stay in this box.
         */
        public int findSplitPoint() {
            final int longestAxis = getLongestAxis();

            // The channels are swapped before the sort and swapped back after it. The sort then
            // orders by the chosen component while the colors end up stored unchanged.
            reorderChannels(ColorCutQuantizer.this, longestAxis, lowerIndex, upperIndex);
            Arrays.sort(ColorCutQuantizer.getColors(ColorCutQuantizer.this), lowerIndex, upperIndex + 1);
            reorderChannels(ColorCutQuantizer.this, longestAxis, lowerIndex, upperIndex);

            final int midPoint = midPoint(longestAxis);
            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = ColorCutQuantizer.getColors(ColorCutQuantizer.this)[i];

                switch (longestAxis) {
                    case -3:
                        if (Color.red(color) >= midPoint) {
                            return i;
                        }
                        break;
                    case -2:
                        if (Color.green(color) >= midPoint) {
                            return i;
                        }
                        break;
                    case -1:
                        // Blue needs the value to be strictly above the midpoint, while red and
                        // green accept a value equal to it.
                        if (Color.blue(color) > midPoint) {
                            return i;
                        }
                        break;
                }
            }

            // When no color reaches the midpoint, the split falls at the low end and leaves one
            // color in this box.
            return lowerIndex;
        }

        public void shrinkBox() {
            // Min starts at 255 and max at 0, so the first color read sets both bounds.
            rMin = gMin = bMin = 255;
            rMax = gMax = bMax = 0;

            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = ColorCutQuantizer.getColors(ColorCutQuantizer.this)[i];
                final int red = Color.red(color);
                final int green = Color.green(color);
                final int blue = Color.blue(color);

                if (red > rMax) {
                    rMax = red;
                }
                if (red < rMin) {
                    rMin = red;
                }

                if (green > gMax) {
                    gMax = green;
                }
                if (green < gMin) {
                    gMin = green;
                }

                if (blue > bMax) {
                    bMax = blue;
                }
                if (blue < bMin) {
                    bMin = blue;
                }
            }
        }

        /**
         * Averages the channels weighted by each color's pixel count. For example, red values of
         * 100 (3 pixels) and 200 (1 pixel) give 500 / 4 = 125. If the total count is 0, it logs
         * and returns null, so null ends up in the swatch list.
         */
        public Swatch toSwatch() {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int totalPopulation = 0;

            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = ColorCutQuantizer.getColors(ColorCutQuantizer.this)[i];
                final int colorPopulation = ColorCutQuantizer.getColorCounts(ColorCutQuantizer.this).get(color);

                totalPopulation += colorPopulation;
                redSum += colorPopulation * Color.red(color);
                greenSum += colorPopulation * Color.green(color);
                blueSum += colorPopulation * Color.blue(color);
            }
            if (totalPopulation == 0) {
                PhX.log().e(TAG, "totalPopulation is zero");
                return null;
            }

            int redMean = Math.round(redSum / (float) totalPopulation);
            int greenMean = Math.round(greenSum / (float) totalPopulation);
            int blueMean = Math.round(blueSum / (float) totalPopulation);

            return new Swatch(redMean, greenMean, blueMean, totalPopulation);
        }

        @Override
        public int compare(ColorBox lhs, ColorBox rhs) {
            // The order is reversed, so a box of volume 27 comes before one of 8. That puts the
            // largest box at the head of the queue.
            return rhs.getVolume() - lhs.getVolume();
        }
    }

    /**
     * Returns the live count map that toSwatch reads.
     */
    public static SparseIntArray getColorCounts(ColorCutQuantizer colorCutQuantizer) {
        return colorCutQuantizer.colorCounts;
    }
}

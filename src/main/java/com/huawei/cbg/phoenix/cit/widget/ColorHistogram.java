package com.huawei.cbg.phoenix.cit.widget;

import com.huawei.cbg.phoenix.PhX;

import java.util.Arrays;

/**
 * Builds sorted parallel arrays of distinct colors and their pixel counts, where colors[i] occurs
 * counts[i] times. The caller's pixel array is sorted in place.
 */
public class ColorHistogram {
    private final int[] colors;
    private final int[] counts;
    private final int distinctCount;

    public int[] getCounts() {
        return counts;
    }

    public int[] getColors() {
        return colors;
    }

    /**
     * @param pixels (A)RGB pixel values
     */
    public ColorHistogram(final int[] pixels) {
        // Sort the pixels to enable counting below
        Arrays.sort(pixels);

        // Count number of distinct colors
        distinctCount = countDistinct(pixels);
        // Create arrays
        colors = new int[distinctCount];
        counts = new int[distinctCount];

        // Finally count the frequency of each color
        fillHistogram(pixels);
    }

    public int getDistinctCount() {
        return distinctCount;
    }

    /**
     * Relies on pixels already being sorted so that equal values are adjacent. Example: [1, 1, 2,
     * 5, 5] gives 3.
     */
    private static int countDistinct(final int[] pixels) {

        if (pixels.length < 2) {
            // If we have less than 2 pixels, return the size
            return pixels.length;
        }

        // If we have at least 2 pixels, we have a minimum distinctColorCount of 1, so lets
        // start counting....
        int distinctColorCount = 1;
        int currentColor = pixels[0];

        for (int i = 1; i < pixels.length; i++) {
            final int nextColor = pixels[i];
            if (nextColor != currentColor) {
                distinctColorCount++;
                currentColor = nextColor;
            }
        }

        return distinctColorCount;
    }

    /**
     * Example: [1, 1, 2, 5, 5] fills colors [1, 2, 5] and counts [2, 1, 2]. An empty array leaves
     * both arrays empty.
     */
    private void fillHistogram(final int[] pixels) {
        if (pixels.length == 0) {
            PhX.log().e("phx:widget:ColorHistogram", "pixels.length is zero");
            return;
        }

        // Start off with the first color and count
        int currentColor = pixels[0];
        int currentColorIndex = 0;
        int currentColorCount = 1;

        // Save the first color
        colors[currentColorIndex] = currentColor;
        counts[currentColorIndex] = currentColorCount;

        // The single color's count of 1 is already stored, so returning here leaves a complete
        // histogram.
        if (pixels.length == 1) {
            PhX.log().e("phx:widget:ColorHistogram", "pixels.length is one");
            return;
        }

        // Now iterate from the second color
        for (int i = 1; i < pixels.length; i++) {
            final int nextColor = pixels[i];

            if (nextColor != currentColor) {
                // Stores the finished run's count before moving on. The last run is stored after
                // the loop.
                counts[currentColorIndex] = currentColorCount;

                // Now lets move on to the next color
                currentColor = nextColor;

                // Increase the current index
                currentColorIndex++;

                // Now we can save the next color
                colors[currentColorIndex] = currentColor;
                // And reset the count
                currentColorCount = 1;
            } else {
                currentColorCount++;
            }
        }
        // Finally tally up the last color
        counts[currentColorIndex] = currentColorCount;
    }
}

/*
 * Static helpers for the image picker: grid column width, navigation-bar size and visibility, dp
 * to pixel conversion, file size and duration text, storage state, and size and extension filters.
 * Each method reads only its arguments and the current display or resources, and none keeps shared
 * state.
 */
package com.huawei.cbg.phoenix.cit.widget.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 描述. 公共Utils
 */
public class PickerUtils {

    /**
     * The column count is the larger of the requested count and widthPixels / densityDpi. Gaps of
     * 2dp between columns are taken off before dividing. E.g. 1080 px, 480 dpi, density 3.0 and
     * column 3 give minCol = max(2, 3) = 3, pad 6, space 12, and a result of (1080 - 12) / 3 =
     * 356.
     */
    public static int getColumnWidth(Activity activity, int column) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int minCol = Math.max(activity.getResources().getDisplayMetrics().widthPixels
                / activity.getResources().getDisplayMetrics().densityDpi, column);
        int pad = (int) (2 * activity.getResources().getDisplayMetrics().density);
        int space = (minCol - 1) * pad;
        width -= space;
        int ss = width / minCol;
        return ss;
    }

    /**
     * BigDecimal.longValue drops the fraction, so 1.9 becomes 1; callers get truncated sizes, not
     * rounded ones.
     */
    private static long toLongValue(double from) {
        BigDecimal big = BigDecimal.valueOf(from);
        return big.longValue();
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimen by name and returns 0 when no such resource exists. The
        // value is the configured bar height, whether or not a bar is shown.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * As in ImmersiveHelper, both width and height are compared, so a bar on the side also
     * counts.
     */
    public static boolean isNavigationBarVisible(Context context) {
        boolean isVisible;
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = mWindowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics leaves out the area taken by system decorations, while getRealMetrics covers
        // the whole display, so any positive difference counts as a bar.
        display.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        isVisible = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        return isVisible;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }

    public static DisplayMetrics getScreenMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * Each branch divides by the unit below its bound and truncates. E.g. 1536 bytes becomes 1.5
     * and then "1KB"; 5,000,000 bytes becomes 4.77 and then "4M".
     */
    public static String formatFileSize(double sizeByte) {
        if (sizeByte < 1024) {
            return toLongValue(sizeByte) + "B";
        } else if (sizeByte < Math.pow(1024, 2D)) {
            return (toLongValue(sizeByte / 1024)) + "KB";
        } else if (sizeByte < Math.pow(1024, 3D)) {
            return (toLongValue((sizeByte / Math.pow(1024, 2D)))) + "M";
        } else if (sizeByte < Math.pow(1024, 4D)) {
            return (toLongValue((sizeByte / Math.pow(1024, 3D)))) + "G";
        } else if (sizeByte < Math.pow(1024, 5D)) {
            return (toLongValue((sizeByte / Math.pow(1024, 4D)))) + "T";
        } else {
            return "0B";
        }
    }

    public static String formatDuration(long durationMs) {
        String formatted;

        // Milliseconds below a full second are dropped. E.g. 3,725,000 ms is 3725 s, which splits
        // into 1 h, 2 min and 5 s for "01:02:05". Under an hour the hours part is left out, so
        // 65,000 ms gives "01:05" and 0 gives "00:00".
        long duration = durationMs / 1000;
        long hours = duration / 3600;
        duration = duration - 3600 * hours;
        long minutes = duration / 60;
        long seconds = duration - 60 * minutes;

        formatted = (hours > 0 ? (hours >= 10 ? Long.toString(hours) : "0" + hours) + ":" : "");
        formatted += (minutes > 0 ? (minutes >= 10 ? Long.toString(minutes) : "0" + minutes)
                : "00") + ":";
        formatted += (seconds > 0 ? (seconds >= 10 ? Long.toString(seconds) : "0" + seconds)
                : "00");
        return formatted;
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return (state.equals(Environment.MEDIA_MOUNTED));
    }

    public static boolean isWithinLimit(final long maxSize, final long fileSize) {
        // A maxSize of 0 means no limit, so any fileSize passes.
        return (maxSize == 0) || (fileSize <= maxSize);
    }

    public static boolean isExtensionAllowed(final ArrayList<String> extensions, final String uri) {
        // A null list, a null uri or an empty list allows everything without looking at the
        // extension.
        boolean extensionAllowed = (extensions == null) || (uri == null) || (extensions.isEmpty());

        if (!extensionAllowed) {
            int positionOfLastPeriod = uri.lastIndexOf('.');
            // The extension is the text after the last dot. A dot at index 0, or no dot at all,
            // gives "", which matches only an empty entry in the list. E.g. "photo.JPG" with
            // ["jpg"] passes, because the match ignores case.
            String fileExtension = (positionOfLastPeriod > 0) ? uri.substring(positionOfLastPeriod + 1) : "";

            boolean isFileExtentionFound = false;

            for (String extension : extensions) {
                if (extension.equalsIgnoreCase(fileExtension)) {
                    isFileExtentionFound = true;
                    break;
                }
            }

            if (isFileExtentionFound) {
                extensionAllowed = true;
            }
        }
        return (extensionAllowed);
    }
}

package com.huawei.it.wmcore.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.constant.WmConstant;
import com.huawei.it.wmcore.log.WmLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Watermark defaults and checks, and drawing a text watermark onto an image.
 */
public class WmWatermarkUtil {
    private static final String TAG = "wema:core:WmWatermarkUtil";

    private static final int MAX_TEXT_LENGTH = 100;

    private static final double DEFAULT_TEXT_SIZE = 14.0;

    private static final String DEFAULT_TEXT_COLOR = "#000000";

    private static final double DEFAULT_ROTATION = 45.0;

    /**
     * What to draw: text, colour (ARGB) and size (dp).
     */
    public static class WatermarkOption {
        public String waterText;
        public int waterTextColor;
        public int waterTextSize;
    }

    /**
     * @return the signed-in user's name and id, the text every watermark carries by default
     */
    public static String getWatermarkDefaultText() {
        String name = WmCore.getUserName();
        String id = WmCore.getUserId();
        return ((name == null ? "" : name) + " " + (id == null ? "" : id)).trim();
    }

    /**
     * @return the text cut to 100 characters; the default text when none is given
     */
    public static String getWatermarkText(String text) {
        if (TextUtils.isEmpty(text)) {
            return getWatermarkDefaultText();
        }
        return text.length() > MAX_TEXT_LENGTH ? text.substring(0, MAX_TEXT_LENGTH) : text;
    }

    /**
     * @return the size when it lies in 8..20, else 14
     */
    public static double getWatermarkTextSize(double size) {
        return (size < 8 || size > 20) ? DEFAULT_TEXT_SIZE : size;
    }

    public static String getWatermarkTextColor(String color) {
        return WmRegexUtil.checkColor(color) ? color : DEFAULT_TEXT_COLOR;
    }

    /**
     * @return the angle when it lies in -90..90, else 45
     */
    public static double getWatermarkRotation(double rotation) {
        return (rotation < -90 || rotation > 90) ? DEFAULT_ROTATION : rotation;
    }

    /**
     * @return the position when it is one of {@link WmConstant.WatermarkOrientation}, else centre
     */
    public static int getWatermarkOrientation(int orientation) {
        return WmConstant.WatermarkOrientation.contains(orientation)
                ? orientation : WmConstant.WatermarkOrientation.CENTER.getValue();
    }

    /**
     * Draws the text tiled and tilted over the image and writes the result to dstFile, as PNG when
     * its name ends in .png, else as JPEG.
     *
     * @return whether the image was read and the result written
     */
    public static boolean addImgWatermark(File srcFile, WatermarkOption option, File dstFile) {
        Bitmap src;
        try (InputStream in = WmCore.securityFoundation().inputStream(srcFile)) {
            src = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            WmLog.e(TAG, "read image failed: " + e.getMessage());
            return false;
        }
        if (src == null) {
            WmLog.e(TAG, "image can not be decoded");
            return false;
        }
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(option.waterTextColor);
        float density = WmCore.getApplicationContext().getResources().getDisplayMetrics().density;
        paint.setTextSize((option.waterTextSize > 0 ? option.waterTextSize : (float) DEFAULT_TEXT_SIZE) * density);
        float textWidth = Math.max(paint.measureText(option.waterText), 1f);
        float step = paint.getTextSize() * 6;
        canvas.save();
        canvas.rotate(-30, out.getWidth() / 2f, out.getHeight() / 2f);
        int diagonal = (int) Math.hypot(out.getWidth(), out.getHeight());
        for (float y = -diagonal; y < diagonal; y += step) {
            for (float x = -diagonal; x < diagonal; x += textWidth * 2) {
                canvas.drawText(option.waterText, x, y, paint);
            }
        }
        canvas.restore();
        boolean png = dstFile.getName().toLowerCase(Locale.ROOT).endsWith(".png");
        try (OutputStream os = WmCore.securityFoundation().outputStream(dstFile)) {
            return os != null && out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            WmLog.e(TAG, "write image failed: " + e.getMessage());
            return false;
        }
    }
}

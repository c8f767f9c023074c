/*
 * Renders watermark text into bitmaps, decodes images with power-of-two downsampling, encodes
 * bitmaps to bytes, and saves PNGs either to a file or through MediaStore. The save methods report
 * through a WatermarkCallback, and each outcome is posted to the supplied Handler: onSuccess via
 * saveAsPngResultCallback, onFailure via onFailureCallback. processFileName builds the target path
 * that the save methods take. Caught IOExceptions are logged and become null returns or failure
 * callbacks; they are not rethrown.
 */
package com.huawei.cbg.phoenix.security.watermark.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.security.watermark.WatermarkCallback;
import com.huawei.cbg.phoenix.security.watermark.bean.Result;
import com.huawei.cbg.phoenix.security.watermark.bean.WatermarkText;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.huawei.cbg.phoenix.util.PxResourceUtil;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

/**
 * 图片打水印工具类
 *
 */
public class BitmapUtils {
    private static final String TAG = "phx:core:BitmapUtils";

    /**
     * tips:工具类不能实例化
     */
    private BitmapUtils() {
        // The throw also stops instantiation through reflection, which the private modifier alone
        // would still allow.
        throw new IllegalStateException("Utility class");
    }

    /**
     * Padding in pixels added to the widest text line when textAsBitmap sizes the watermark
     * bitmap.
     */
    private static final int WATER_TEXT_EXTRA_WIDTH = 20;

    /**
     * Extra pixels added to each line's height in textAsBitmap, on top of ascent and descent.
     */
    private static final int WATER_TEXT_EXTRA_HEIGHT = 3;

    /**
     * Stroke width of the watermark paint. It only affects text styles that include a stroke.
     */
    private static final int WATER_TEXT_STROKE_WIDTH = 5;

    private static final int BITMAP_COMPRESS_MAX = 100;

    /**
     * decodeFile keeps doubling the sample size until the longest edge, divided by it, is at most
     * this many pixels.
     */
    private static final int SIZE_BOUNDARY = 2048;

    /**
     * Extra line spacing in pixels passed to StaticLayout.
     */
    private static final float SPACING_ADD = 2.0f;

    /**
     * Type codes for bmpToByteArray. Code 1 selects PNG, and unknown codes fall back to JPEG.
     */
    private static final int TYPE_JPEG = 2;

    private static final int TYPE_WEBP = 3;

    /**
     * Upper bound of a valid alpha. textAsBitmap ignores a text alpha outside 0 to 255.
     */
    private static final int MAX_ALPHA = 255;

    /**
     * bmpToByteArray 带压缩属性的压缩
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle, int type, int quality) {
        PhX.log().e(TAG, " bmpToByteArray  origin size :" + bitmap.getByteCount()
                + " origin :" + bitmap.getRowBytes());
        byte[] result = null;
        try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            // Maps type to a format: 1 is PNG, 2 is JPEG, 3 is WEBP and anything else is JPEG.
            // Quality passes through unchanged, so type 2 with quality 80 gives a JPEG at 80.
            Bitmap.CompressFormat format;
            // type 1 means PNG
            if (type == 1) {
                format = Bitmap.CompressFormat.PNG;
            } else if (type == TYPE_JPEG) {
                format = Bitmap.CompressFormat.JPEG;
            } else if (type == TYPE_WEBP) {
                format = Bitmap.CompressFormat.WEBP;
            } else {
                format = Bitmap.CompressFormat.JPEG;
            }
            bitmap.compress(format, quality, output);
            // Recycling after compress leaves the encoded bytes in output intact. With needRecycle
            // true, the caller's bitmap cannot be used afterwards.
            if (needRecycle) {
                bitmap.recycle();
            }
            result = output.toByteArray();
            PhX.log().e(TAG, "bmpToByteArray compress size :" + result.length + " type is :"
                    + type + " quailty:" + quality);
        } catch (IOException e) {
            PhX.log().e(TAG, "bmpToByteArray " + e.getMessage());
        }
        // Null only if an IOException was caught.
        return result;
    }

    /**
     * Bitmap转换为字节数组
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        byte[] result = null;
        try (ByteArrayOutputStream ostream = new ByteArrayOutputStream()) {
            // Always PNG at quality 100, whatever the source was. Returns null only if an
            // IOException is caught.
            bitmap.compress(Bitmap.CompressFormat.PNG, BITMAP_COMPRESS_MAX, ostream);
            result = ostream.toByteArray();
        }
        catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * close closeable silently.
     *
     * @param closeable A closeable object to be closed, maybe null
     */
    public static void closeSilently(Closeable closeable) {
        // A null argument does nothing, and a failing close is logged and never rethrown.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        }
        catch (IOException e) {
            LogUtils.e(e);
        }
    }

    /**
     * get longest subtext bound with specified {@code text}
     *
     * @param paint a paint
     * @param text  input text contain multiple lines separated by line separator
     * @return the bound of longest subtext
     */
    @NonNull
    private static Rect getLongestSubtextBound(TextPaint paint, String text) {
        int maxWidth = 0;
        String longestSubtext = "";
        Rect rect = new Rect();
        try {
            // split takes a regular expression, so the separator is treated as a pattern; that is
            // why PatternSyntaxException is caught.
            String[] subtext = text.split(System.lineSeparator());
            for (String value : subtext) {
                paint.getTextBounds(value, 0, value.length(), rect);
                // A strict less-than keeps the first of equally wide lines. For example, "ab"
                // followed by "abcdef" selects "abcdef".
                if (maxWidth < rect.width()) {
                    maxWidth = rect.width();
                    longestSubtext = value;
                }
            }
        }
        catch (PatternSyntaxException ex) {
            PhX.log().e(TAG, "", ex);
        }
        // If no line has positive width, for example when every line is empty, the whole text is
        // measured instead.
        if (!longestSubtext.isEmpty()) {
            text = longestSubtext;
        }
        // Measuring again is needed because, after the loop, rect holds the bounds of the last
        // line, not the widest.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    private static void onFailureCallback(Handler mainHandler, WatermarkCallback callback,
        int code, String message) {
        // Without a callback the failure is dropped. With one, it is delivered on the main
        // handler's thread.
        if (callback != null) {
            mainHandler.post(() -> callback.onFailure(code, message));
        }
    }

    /**
     * Process file path and file name for saving an image.
     *
     * @param filePath A directory to save the bitmap.
     * @param fileName The file name of the bitmap to be saved
     * @return file path and file name for saving image
     */
    @NonNull
    public static String processFileName(String filePath, String fileName) {
        // An empty filePath is replaced by the default directory, which already ends with a
        // separator. A path from the caller must end with one too, because the name is appended by
        // plain concatenation.
        filePath = processFilePath(filePath);
        File file = PhxFileUtils.getFileByPath(filePath);
        // If the directory cannot be resolved or created, the bare directory path is returned with
        // no file name.
        if (file == null) {
            PhX.log().w(TAG, "File path is invalid.");
            return filePath;
        }
        if (!file.exists() && !file.mkdirs()) {
            return filePath;
        }
        // An empty name becomes a millisecond timestamp plus ".png". A name containing a dot is
        // used as given, e.g. "a.jpg". A name without one gets ".png" appended, so "photo" becomes
        // "photo.png".
        if (TextUtils.isEmpty(fileName)) {
            fileName = new SimpleDateFormat(WatermarkConstant.KEY_FILE_NAME_FORM, Locale.ENGLISH)
                    .format(Calendar.getInstance().getTime());
            filePath += fileName + ".png";
        }
        else {
            if (fileName.contains(".")) {
                filePath += fileName;
            }
            else {
                filePath += fileName + ".png";
            }
        }
        return filePath;
    }

    @NonNull
    private static String processFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            StringBuilder pathStringBuilder = new StringBuilder();
            // Apps targeting above API 28 get the app-specific Documents directory, and older
            // targets get a fixed subfolder of the shared external storage root. Both branches
            // then append a fixed folder and a trailing separator.
            if (PxDeviceInfo.getTargetVersion(PhX.getApplicationContext()) > Build.VERSION_CODES.P) {
                pathStringBuilder.append(PhX.getApplicationContext()
                    .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS));
            } else {
                pathStringBuilder.append(Environment.getExternalStorageDirectory())
                    .append(File.separator)
                    .append("HuaweiSystem");
            }
            filePath = pathStringBuilder.append(File.separator)
                .append("ITFramework")
                .append(File.separator)
                .toString();
        }
        return filePath;
    }

    /**
     * 按参照图片宽度的比例缩放图片
     *
     * @param painter 待缩放的图片
     * @param rate 相对参照图片宽度的比例
     * @param screenSize 参照图片
     * @return 缩放后的图片
     */
    public static Bitmap resizeBitmap(Bitmap painter, float rate, Bitmap screenSize) {
        // 获得图片的宽和高
        int width = painter.getWidth();
        int height = painter.getHeight();

        // 计算缩放
        float scale = (screenSize.getWidth() * rate) / width;

        // 创建矩阵
        Matrix matrix = new Matrix();
        // The uniform scale makes the result rate times the reference width and keeps the aspect
        // ratio. Example: a 200x100 painter, a reference 1080 wide and a rate of 0.25 give a scale
        // of 1.35 and a 270x135 result.
        matrix.postScale(scale, scale);

        // 返回新的图片
        return Bitmap.createBitmap(painter, 0, 0, width, height, matrix, true);
    }

    /**
     * Save the specified bitmap to a PNG file with the given path
     *
     * @param mainHandler A main thread handler
     * @param bitmap The bitmap to be saved
     * @param savePath A path to save bitmap
     * @param callback A callback with the saved {@link Result}
     */
    public static void saveAsPng(Handler mainHandler, Bitmap bitmap, String savePath, WatermarkCallback callback) {
        // External storage must be mounted. Otherwise the failure is reported with
        // KEY_SDCARD_UNAVAILABLE_CODE and nothing is written.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            final String errorMessage = WatermarkConstant.KEY_SDCARD_UNAVAILABLE_MESSAGE;
            LogUtils.e(errorMessage);
            onFailureCallback(mainHandler, callback, WatermarkConstant.KEY_SDCARD_UNAVAILABLE_CODE,
                    errorMessage);
            return;
        }
        // Overwrites any existing file at savePath. The quality argument is
        // WatermarkConstant.MAX_TEXT_SIZE, and success is reported only after flush.
        try (FileOutputStream out = new FileOutputStream(savePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, WatermarkConstant.MAX_TEXT_SIZE, out);
            out.flush();

            if (callback != null) {
                saveAsPngResultCallback(mainHandler, bitmap, savePath, callback);
            }
        }
        catch (IOException e) {
            // Open or write failures reuse the storage-unavailable code, with the exception's text
            // as the message.
            LogUtils.e(e);
            onFailureCallback(mainHandler, callback, WatermarkConstant.KEY_SDCARD_UNAVAILABLE_CODE,
                    e + "");
        }
    }

    /**
     * Save the specified bitmap to PNG, based on {@link MediaStore} when the parent directory
     * of a new file is not accessible, otherwise through {@link #saveAsPng}
     *
     * @param mainHandler A main thread handler
     * @param bitmap The bitmap to be saved
     * @param savePath A path to save bitmap
     * @param callback A callback with the saved {@link Result}
     */
    public static void saveAsPngForP(Handler mainHandler, Bitmap bitmap, String savePath, WatermarkCallback callback) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            final String errorMessage = WatermarkConstant.KEY_SDCARD_UNAVAILABLE_MESSAGE;
            LogUtils.e(errorMessage);
            onFailureCallback(mainHandler, callback, WatermarkConstant.KEY_SDCARD_UNAVAILABLE_CODE,
                    errorMessage);
            return;
        }
        // A path that cannot be turned into a File fails with KEY_IMAGE_PATH_INVALID.
        File imageFile = PhxFileUtils.getFileByPath(savePath);
        if (imageFile == null) {
            onFailureCallback(mainHandler, callback, WatermarkConstant.KEY_IMAGE_PATH_INVALID,
                    WatermarkConstant.KEY_IMAGE_PATH_INVALID_MESSAGE);
            return;
        }
        Uri uri;
        String savePathForQ;
        // An existing file is overwritten through its content URI, and the callback gets savePath
        // unchanged.
        if (imageFile.exists()) {
            uri = PxResourceUtil.getUriByPath(PhX.getApplicationContext(), savePath);
            savePathForQ = savePath;
        }
        else {
            File fileParent = imageFile.getParentFile();
            // A new file whose parent is readable and writable is handed to saveAsPng. saveAsPng
            // repeats the storage check and reports to the same callback, so returning here
            // prevents a second report.
            if (fileParent != null && fileParent.canWrite() && fileParent.canRead()) {
                // write the file through traditional ways
                saveAsPng(mainHandler, bitmap, savePath, callback);
                return;
            }
            // Otherwise a MediaStore entry is created under DCIM/Watermark/ with the file's name,
            // and the requested directory is not used. The path given to the callback is resolved
            // back from the new URI, so it can differ from savePath.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Watermark/");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            uri = PhX.getApplicationContext()
                .getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            savePathForQ = PxResourceUtil.getPathByUri(PhX.getApplicationContext(), uri);
        }
        // Covers both a path that getUriByPath cannot map and a failed insert.
        if (uri == null) {
            onFailureCallback(mainHandler, callback,
                    WatermarkConstant.KEY_SDCARD_UNAVAILABLE_CODE, "uri == null");
            return;
        }
        try {
            try (OutputStream out = PhX.getApplicationContext().getContentResolver()
                    .openOutputStream(uri)) {
                // openOutputStream can return null. That case is reported as a failure before any
                // write is attempted.
                if (out == null) {
                    onFailureCallback(mainHandler, callback,
                            WatermarkConstant.KEY_SDCARD_UNAVAILABLE_CODE, "out == null");
                    return;
                }
                bitmap.compress(Bitmap.CompressFormat.PNG, WatermarkConstant.MAX_TEXT_SIZE, out);
                out.flush();
                if (callback != null) {
                    saveAsPngResultCallback(mainHandler, bitmap, savePathForQ, callback);
                }
            }
        }
        catch (IOException e) {
            LogUtils.e(e);
            onFailureCallback(mainHandler, callback, WatermarkConstant.KEY_SDCARD_UNAVAILABLE_CODE,
                    e + "");
        }
    }

    /**
     * Posts onSuccess with the bitmap and the path. The callback must not be null, and both
     * callers check that first.
     */
    private static void saveAsPngResultCallback(Handler mainHandler, Bitmap bitmap, String savePath, WatermarkCallback callback) {
        Result result = new Result();
        result.setBitmap(bitmap);
        result.setSavePath(savePath);
        mainHandler.post(() -> callback.onSuccess(result));
    }

    /**
     * Sizes the bitmap to fit the text. The width is the widest line plus padding, capped at the
     * display width. The height is a per-line estimate multiplied by the number of wrapped lines.
     */
    public static Bitmap textAsBitmap(Context context, WatermarkText watermarkText) {
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(watermarkText.getTextColor());
        textPaint.setStyle(watermarkText.getTextStyle());
        // An out-of-range alpha is ignored, leaving the alpha already carried by the text color.
        if (watermarkText.getTextAlpha() >= 0 && watermarkText.getTextAlpha() <= MAX_ALPHA) {
            textPaint.setAlpha(watermarkText.getTextAlpha());
        }
        // Text size is given in sp and converted to pixels, so it follows the font scale. For
        // example, 14 sp at a scaled density of 3 gives 42 px, truncated to int.
        int textSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, watermarkText.getTextSize(),
                context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        // A shadow is set only when at least one of the blur radius, x offset or y offset is
        // non-zero.
        if (watermarkText.getTextShadowBlurRadius() != 0.0f
                || watermarkText.getTextShadowXOffset() != 0.0f
                || watermarkText.getTextShadowYOffset() != 0.0f) {
            textPaint.setShadowLayer(watermarkText.getTextShadowBlurRadius(),
                    watermarkText.getTextShadowXOffset(), watermarkText.getTextShadowYOffset(),
                    watermarkText.getTextShadowColor());
        }
        // A font resource of 0 keeps the default typeface.
        if (watermarkText.getTextFont() != 0) {
            Typeface typeface = ResourcesCompat.getFont(context, watermarkText.getTextFont());
            textPaint.setTypeface(typeface);
        }
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStrokeWidth(WATER_TEXT_STROKE_WIDTH);

        String text = watermarkText.getText();
        // The location address is joined to the text after two spaces, with no line break, so it
        // lengthens the last line instead of adding a new one.
        if (!TextUtils.isEmpty(watermarkText.getLocationAddress())) {
            text += "  " + watermarkText.getLocationAddress();
        }

        // Example: a 300 px widest line gives 320, which stays 320 on a 1080 px display. A 1200 px
        // line gives 1220, which is capped to 1080 and makes StaticLayout wrap.
        int formatWidth = getLongestSubtextBound(textPaint, text).width() + WATER_TEXT_EXTRA_WIDTH;
        int fixedWaterTextWidth = (int) PxResourceUtil.getDisplayWidth(context);
        int waterTextWidth = formatWidth <= fixedWaterTextWidth ? formatWidth : fixedWaterTextWidth;

        StaticLayout waterTextLayout = new StaticLayout(text, 0, text.length(), textPaint,
                waterTextWidth, Layout.Alignment.ALIGN_NORMAL,
                1.0f, SPACING_ADD, false);
        int lines = waterTextLayout.getLineCount();
        // ascent is negative, so -ascent is the height above the baseline. Example: ascent -38.5
        // and descent 10.2 give (int)39.5 = 39 plus (int)13.2 = 13, so 52 px per line and 104 px
        // for two lines.
        int singleLineTextHeight = (int) (-textPaint.ascent() + 1) + (int) (
                textPaint.descent() + WATER_TEXT_EXTRA_HEIGHT);
        int waterTextHeight = singleLineTextHeight * lines;

        // A 1x1 placeholder is kept when either size is not positive, because createBitmap rejects
        // zero or negative dimensions.
        Bitmap waterTextBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        if (waterTextWidth > 0 && waterTextHeight > 0) {
            // The width and height of the text cannot be less than or equal to 0
            waterTextBitmap = Bitmap.createBitmap(waterTextWidth, waterTextHeight,
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(waterTextBitmap);
        // The background is filled before the layout is drawn, so the text lies on top of the
        // color.
        canvas.drawColor(watermarkText.getBackgroundColor());

        waterTextLayout.draw(canvas);
        return waterTextBitmap;
    }

    /**
     * Returns null when the image cannot be opened or decoded. Any IOException caught here is
     * logged.
     */
    public static Bitmap decodeFile(String imagePath) {
        Bitmap bitmap = null;
        try {
            Uri srcUri = PxResourceUtil.getUriByPath(PhX.getApplicationContext(), imagePath);
            // 只对参数解码
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixel memory.
            options.inJustDecodeBounds = true;
            try (InputStream in = PhX.getApplicationContext().getContentResolver()
                    .openInputStream(srcUri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int wRatio = 1;
            int maxValue = Math.max(options.outHeight, options.outWidth);
            // For a 5000 px edge, 5000 and 2500 both exceed 2048 but 1250 does not, so
            // inSampleSize becomes 4.
            while (maxValue >> (wRatio - 1) > SIZE_BOUNDARY) {
                wRatio++;
            }
            // A fresh Options clears inJustDecodeBounds for the real decode. inSampleSize is
            // always a power of two. If the first pass found no size, the loop never runs and
            // sampling stays at 1.
            options = new BitmapFactory.Options();
            options.inSampleSize = 1 << (wRatio - 1);
            // 重新获取图片，此时已经有了缩放比例
            Uri dstUri = PxResourceUtil.getUriByPath(PhX.getApplicationContext(), imagePath);
            // Each pass opens its own stream, because the first stream has already been read.
            try (InputStream in = PhX.getApplicationContext().getContentResolver()
                    .openInputStream(dstUri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        }
        catch (IOException e) {
            LogUtils.e(e);
        }
        return bitmap;
    }

    /**
     * Same two-pass decoding as the path variant, but it reads the given URI directly. A null URI
     * returns null at once.
     */
    public static Bitmap decodeFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // 只对参数解码
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = PhX.getApplicationContext().getContentResolver()
                    .openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int wRatio = 1;
            int maxValue = Math.max(options.outHeight, options.outWidth);
            // Example: for a 3000x2000 image, 3000 exceeds 2048 but 1500 does not, so inSampleSize
            // is 2 and the result is about 1500x1000.
            while (maxValue >> (wRatio - 1) > SIZE_BOUNDARY) {
                wRatio++;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = 1 << (wRatio - 1);
            // 重新获取图片，此时已经有了缩放比例
            try (InputStream in = PhX.getApplicationContext().getContentResolver()
                    .openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        }
        catch (IOException e) {
            LogUtils.e(e);
        }
        return bitmap;
    }
}

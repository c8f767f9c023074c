/*
 * Converts between image sources and Bitmaps and makes small bitmap edits: it writes a Bitmap to a
 * file as PNG or JPEG, draws wrapped text onto a mutable copy, turns drawables, resource ids,
 * Glide-loaded URIs and base64 strings into Bitmaps, builds a rounded-corner drawable from a
 * resource, and measures the byte size behind a file or content URI. Every method is static and no
 * state is shared between calls. drawable2Bitmap falls back to getBitmapFromXml, and
 * drawTextToLeftTop hands off to drawTextOnBitmap with a fixed 10 dp inset from the top-left
 * corner.
 */
package com.huawei.atomicwidget.mediaview.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.DensityUtil;
import com.huawei.appatomiccbb.utils.StringUtils;
import com.huawei.appatomiccbb.utils.file.FileAttributeUtils;
import com.huawei.appatomiccbb.utils.file.FileSecUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Optional;
import java.util.concurrent.ExecutionException;

/**
 * 图像处理工具类 保存图片
 */
public final class ImageUtils {
    /**
     * 将Bitmap保存到指定目录，以png格式
     *
     * @param bitmap Bitmap
     * @param dirAndFileName String 绝对路径
     * @return boolean 是否保存到指定目录成功
     */
    public static boolean saveBitmap2Dir(Bitmap bitmap, String dirAndFileName) {
        // PNG is the default because it keeps transparency; the quality argument of 100 is ignored
        // for PNG.
        return saveBitmap2Dir(bitmap, dirAndFileName, true);
    }

    /**
     * 将Bitmap保存到指定目录
     *
     * @param bitmap        Bitmap
     * @param dirAndFileName String
     * @param isPng         boolean 是否为png格式
     * @return boolean 是否保存到指定目录成功
     */
    public static boolean saveBitmap2Dir(Bitmap bitmap, String dirAndFileName, boolean isPng) {
        // The output stream is opened first, and try-with-resources closes it on every return
        // path, including the early false returns.
        try (OutputStream out = Files.newOutputStream(Paths.get(dirAndFileName))) {
            File newFileName = new File(dirAndFileName);
            // Checked after the stream has been opened, so this branch only runs when the path
            // still does not exist at this point.
            if (!newFileName.exists()) {
                if (!newFileName.createNewFile()) {
                    SysLogger.get().error("saveBitmap2Dir.createNewfile fail");
                    return false;
                }
            }
            if (bitmap == null) {
                SysLogger.get().error("saveBitmap2Dir bitmap is null");
                return false;
            }
            // Quality 100 gives the least JPEG compression; compress writes straight into the open
            // stream.
            if (isPng) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // Flushing before returning true makes sure the encoded bytes have reached the stream
            // before the success result.
            out.flush();
            return true;
        } catch (final FileNotFoundException e) {
            SysLogger.get().error("saveBitmap2Dir.FileNotFoundException");
        } catch (final IOException e) {
            SysLogger.get().error("saveBitmap2Dir.IOException");
        }
        return false;
    }

    /**
     * 在图片上打水印
     *
     * @param bmp Bitmap 原图
     * @param str String 水印字符串
     *
     * */
    private static Bitmap drawTextOnBitmap(Bitmap bmp, String str, TextPaint textPaint, int position_x, int position_y) {
        Bitmap bmpCopy = null;
        // getConfig can return null for bitmaps whose pixel format has no public Config, and copy
        // needs a concrete one, so ARGB_8888 is the fallback.
        Bitmap.Config bmpConfig = bmp.getConfig();
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);

        if (bmpConfig == null) {
            bmpConfig = Bitmap.Config.ARGB_8888;
        }

        // The copy is mutable, so the caller's bitmap is left unchanged and a Canvas can draw into
        // the new one.
        bmpCopy = bmp.copy(bmpConfig, true);

        Canvas canvas = new Canvas(bmpCopy);

        // The layout is as wide as the space to the right of the inset, so text wraps before the
        // right edge; for a 1080 px wide image and a 30 px inset, lines wrap at 1050 px.
        StaticLayout layout = StaticLayout.Builder.obtain(str, 0, str.length(),
                textPaint, bmpCopy.getWidth() - position_x)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0, 1.0F)
                .setIncludePad(false)
                .build();//行间距

        // Translating the canvas makes the layout, which draws from its own origin, start at the
        // inset point.
        canvas.translate(position_x, position_y); //从position_x, position_y处开始画

        layout.draw(canvas);//文字换行

        return bmpCopy;
    }

    /**
     * 在图片左上角打水印
     *
     * @param context Context
     * @param bitMap Bitmap 图片
     * @param markStr string 水印字符串
     * @param sizeDp int 字体的大小（DP）
     * @param colorInt int 字体的颜色
     * @return Bitmap 水印处理完成的图
     * */
    public static Bitmap drawTextToLeftTop(Context context, Bitmap bitMap, String markStr, int sizeDp, int colorInt) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(colorInt);
        // text size in pixels
        textPaint.setTextSize(DensityUtil.dip2px(context, sizeDp));
        Rect textRect = new Rect();
        textPaint.getTextBounds(markStr, 0, markStr.length(), textRect);
        // The text size and the 10 dp inset on both axes go through the same dp-to-pixel
        // conversion, so the mark keeps its place and scale across screen densities.
        return drawTextOnBitmap(bitMap, markStr, textPaint, DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
    }

    /**
     * 将drawable转换为bitmap，不是BitmapDrawable时从资源id解析
     *
     * @param drawable Drawable
     * @param resId 资源id
     * @return bitmap
     */
    public static Bitmap drawable2Bitmap(Context context, Drawable drawable, int resId) {
        // A BitmapDrawable already wraps a bitmap, so that bitmap is returned directly and resId
        // is not used.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // decodeResource returns null for resources that are not raster images, such as vector or
        // shape XML drawables.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);

        // The fallback rasterises the drawable from the same resId, so it must name a drawable
        // that has an intrinsic size.
        if (bitmap == null) {
            bitmap = getBitmapFromXml(context, resId);
        }
        return bitmap;
    }

    /**
     * @param uri 图片uri
     * @return glide获取的bitmap
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Optional<Bitmap> getBitMapFromUri(Context context, Uri uri) {
        Bitmap myBitmap = null;
        try {
            // submit().get() blocks the calling thread until Glide finishes or fails the load, and
            // Glide refuses this call on the main thread.
            myBitmap = Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(uri).submit().get();
        } catch (InterruptedException exception) {
            Log.e("ImageUtils", "getBitMapFromUri InterruptedException");
        } catch (ExecutionException exception) {
            Log.e("ImageUtils", "getBitMapFromUri ExecutionException");
        }
        // A failed or interrupted load leaves myBitmap null, so callers get an empty Optional
        // rather than an exception.
        return Optional.ofNullable(myBitmap);
    }

    /**
     * base64转换为bitmap
     *
     * @param base64str bitmap的base64编码
     * @return bitmap
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Bitmap getBitmapByBase64(String base64str) {
        // Null or empty input returns null before any decoding starts.
        if (StringUtils.isNullOrEmpty(base64str)) {
            return null;
        }
        ByteArrayInputStream bais = null;
        try {
            // The MIME decoder skips line breaks and other characters outside the base64 alphabet,
            // so wrapped base64 text decodes. java.util.Base64 is what requires API 26.
            bais = new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64str));
            // decodeStream returns null when the bytes are not a supported image, so null means
            // either bad base64 or undecodable image data.
            return BitmapFactory.decodeStream(bais);
        } catch (IllegalArgumentException exception) {
            SysLogger.get().error("Illegal base64 character");
            return null;
        } finally {
            // Runs on both the success and the error path; bais is still null if decoding threw
            // before the stream was built.
            FileSecUtils.close(bais);
        }
    }

    /**
     * base64转换为bitmap
     *
     * @param base64str bitmap的base64编码
     * @return bitmap
     */
    public static Bitmap getBitmapFromBase64(String base64str) {
        if (StringUtils.isNullOrEmpty(base64str)) {
            return null;
        }
        // Only this exact PNG data-URI prefix is removed; strings with any other prefix are
        // decoded as they are.
        String imagePrefix = "data:image/png;base64,";
        ByteArrayInputStream bais = null;
        try {
            // Uses Android's own Base64 instead of java.util.Base64, so this variant has no API 26
            // requirement; it throws IllegalArgumentException on malformed input, which the catch
            // turns into null.
            bais = new ByteArrayInputStream(
                    android.util.Base64.decode(base64str.replace(imagePrefix, ""), android.util.Base64.DEFAULT));
            return BitmapFactory.decodeStream(bais);
        } catch (IllegalArgumentException exception) {
            SysLogger.get().error("Illegal base64 character");
            return null;
        } finally {
            FileSecUtils.close(bais);
        }
    }

    /**
     * 将xml文件转换为bitmap
     *
     * @param context Context
     * @param resId xml文件id
     * @return bitmap
     */
    public static Bitmap getBitmapFromXml(Context context, int resId) {
        // Works for any drawable type, including vector and shape XML, because the drawable draws
        // itself instead of being decoded.
        Drawable drawable = context.getResources().getDrawable(resId);
        Canvas canvas = new Canvas();
        // The bitmap has the drawable's intrinsic size; drawables that report no intrinsic size
        // return -1, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // Bounds must be set before draw, otherwise the drawable paints into an empty area and the
        // bitmap stays blank.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 获取异形图片
     *
     * @param context Context
     * @param id      int
     * @param radius  int
     * @return RoundedBitmapDrawable
     */
    public static RoundedBitmapDrawable getRoundImageView(Context context, int id, int radius) {
        // The application context's resources are used for both decoding and the drawable, so the
        // result holds no reference to an Activity.
        Bitmap bitmap =
                BitmapFactory.decodeResource(context.getApplicationContext().getResources(), id);
        RoundedBitmapDrawable roundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(context.getApplicationContext().getResources(), bitmap);
        // The radius is in pixels and rounds all four corners; anti-aliasing smooths the rounded
        // edges.
        roundedBitmapDrawable.setCornerRadius(radius);
        roundedBitmapDrawable.setAntiAlias(true);
        return roundedBitmapDrawable;
    }

    /**
     * 获取本地图片的大小
     * 只有"file"和"content"协议才需要获取大小，"http、https"这些是不需要的
     *
     * @param uri 图片uri
     * @return 大小
     */
    public static long getUriSize(Context context, Uri uri) {
        // A file URI is measured through its path; other schemes such as http fall through to 0.
        if ("file".equals(uri.getScheme())) {
            String path = uri.getPath();
            return FileAttributeUtils.getFileSize(new File(path));
        }
        if ("content".equals(uri.getScheme())) {
            // For a content URI the size is the length of the file named in the MediaStore DATA
            // column of the first row; a null cursor, no rows or a missing column all end in 0.
            try (Cursor cursor =
                    context.getContentResolver().query(uri, null, null, null, null); ) {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index >= 0) {
                            // File.length returns 0 when the path does not exist, so a stale DATA
                            // path also reports 0.
                            return new File(cursor.getString(index)).length();
                        }
                    }
                }
            }
        }
        // 0 covers every case where no size could be found, so it cannot be told apart from an
        // empty file.
        return 0L;
    }
}

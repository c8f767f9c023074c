/*
 * Checks a text or image watermark request on the caller's thread, then on a background thread
 * decodes the picture, draws the mark onto a mutable ARGB_8888 copy and saves it through
 * BitmapUtils. place finds the mark's top-left corner, matrix rotates the mark about its own
 * centre and moves it there, and save passes the main-thread handler along. Check and decode
 * failures go to onFailure on the main thread and are dropped when no callback is set.
 */
package com.huawei.cbg.phoenix.security.watermark;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.security.watermark.bean.WatermarkBase;
import com.huawei.cbg.phoenix.security.watermark.bean.WatermarkImage;
import com.huawei.cbg.phoenix.security.watermark.bean.WatermarkPosition;
import com.huawei.cbg.phoenix.security.watermark.bean.WatermarkText;
import com.huawei.cbg.phoenix.security.watermark.util.BitmapUtils;
import com.huawei.cbg.phoenix.security.watermark.util.WatermarkConstant;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;

/**
 * Draws a text or image watermark onto a picture in the background and saves the result as PNG;
 * the callback hears the outcome on the main thread.
 */
public final class Watermark {
    /**
     * Main-looper handler: fail posts through it, and save hands it to saveAsPng.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Watermark() {
    }

    public static void createWatermarkText(WatermarkText text) {
        WatermarkCallback callback = text.getWatermarkCallback();
        // The checks run in this order, so a null context is reported before empty text or an
        // oversized text size.
        if (text.getContext() == null) {
            fail(callback, WatermarkConstant.KEY_WATERMARK_CONTEXT_IS_NULL_CODE,
                WatermarkConstant.KEY_WATERMARK_CONTEXT_IS_NULL_MESSAGE);
            return;
        }
        if (TextUtils.isEmpty(text.getText())) {
            fail(callback, WatermarkConstant.KEY_WATERMARK_CONTENT_IS_NULL_CODE,
                WatermarkConstant.KEY_WATERMARK_CONTENT_IS_NULL_MESSAGE);
            return;
        }
        if (text.getTextSize() > WatermarkConstant.MAX_TEXT_SIZE) {
            fail(callback, WatermarkConstant.KEY_WATERMARK_TEXT_SIZE_IS_OVER_LIMIT,
                WatermarkConstant.KEY_WATERMARK_TEXT_SIZE_IS_OVER_LIMIT_MESSAGE);
            return;
        }
        // Decoding, drawing and saving happen off the caller's thread; the method returns before
        // anything is written.
        PxThreadUtils.postOnBackground(() -> {
            Bitmap background = BitmapUtils.decodeFile(text.getBackgroundBitmapPath());
            if (background == null) {
                fail(callback, WatermarkConstant.KEY_BG_WATERMARK_BITMAP_IS_NULL_CODE,
                    WatermarkConstant.KEY_BG_WATERMARK_BITMAP_IS_NULL_MESSAGE);
                return;
            }
            Bitmap mark = BitmapUtils.textAsBitmap(text.getContext(), text);
            // A decoded bitmap may be immutable, so drawing goes onto a mutable copy.
            Bitmap marked = background.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(marked);
            // The corner comes from the unrotated mark size; the background rect and the text are
            // drawn at 0,0 under the matrix, so they turn and move together.
            float[] at = place(text, marked, mark.getWidth(), mark.getHeight());
            Paint back = new Paint();
            back.setColor(text.getBackgroundColor());
            Matrix matrix = matrix(at, text.getPosition(), mark);
            canvas.save();
            canvas.concat(matrix);
            canvas.drawRect(0, 0, mark.getWidth(), mark.getHeight(), back);
            canvas.drawBitmap(mark, 0, 0, null);
            canvas.restore();
            save(text, marked);
        });
    }

    public static void createWatermarkImage(WatermarkImage image) {
        WatermarkCallback callback = image.getWatermarkCallback();
        if (image.getImage() == null) {
            fail(callback, WatermarkConstant.KEY_WATERMARK_CONTENT_IS_NULL_CODE,
                WatermarkConstant.KEY_WATERMARK_CONTENT_IS_NULL_MESSAGE);
            return;
        }
        PxThreadUtils.postOnBackground(() -> {
            // A path, when set, wins over a given bitmap; either way only the copy below is drawn
            // on.
            Bitmap background = image.getBackgroundBitmapPath() != null
                ? BitmapFactory.decodeFile(image.getBackgroundBitmapPath()) : image.getBackgroundBitmap();
            if (background == null) {
                fail(callback, WatermarkConstant.KEY_BG_WATERMARK_BITMAP_IS_NULL_CODE,
                    WatermarkConstant.KEY_BG_WATERMARK_BITMAP_IS_NULL_MESSAGE);
                return;
            }
            Bitmap marked = background.copy(Bitmap.Config.ARGB_8888, true);
            // The mark is getSize() times the background width, and its height keeps the image's
            // aspect. For example, a background 1000 wide, size 0.2 and a 400x100 image give
            // 200x50. The max guards stop a zero size and a division by zero.
            int width = Math.max(1, (int) (marked.getWidth() * image.getSize()));
            int height = Math.max(1, width * image.getImage().getHeight() / Math.max(1, image.getImage().getWidth()));
            Bitmap mark = Bitmap.createScaledBitmap(image.getImage(), width, height, true);
            Paint paint = new Paint();
            paint.setAlpha(image.getImageAlpha());
            Canvas canvas = new Canvas(marked);
            canvas.drawBitmap(mark, matrix(place(image, marked, width, height), image.getPosition(), mark), paint);
            save(image, marked);
        });
    }

    /**
     * The top-left corner of a mark of the given size: by the orientation constant (first digit
     * left/centre/right, second top/centre/bottom), or else by the position fractions.
     */
    private static float[] place(WatermarkBase<?> base, Bitmap background, int width, int height) {
        int orientation = base.getOrientation();
        // Orientation 21 means centred across and at the top. Any digit outside 1 to 3, 0
        // included, falls back to the position fractions.
        int horizontal = orientation / 10;
        int vertical = orientation % 10;
        if (horizontal < 1 || horizontal > 3 || vertical < 1 || vertical > 3) {
            WatermarkPosition position = base.getPosition();
            return new float[] {(float) (position.getPositionX() * background.getWidth()),
                (float) (position.getPositionY() * background.getHeight())};
        }
        // The offset is 0, half or all of the free space. For example, background 1000, mark 200
        // and horizontal 3 give x = 2*800/2 = 800, flush right; a mark wider than the background
        // gives a negative x.
        float x = (horizontal - 1) * (background.getWidth() - width) / 2f;
        float y = (vertical - 1) * (background.getHeight() - height) / 2f;
        return new float[] {x, y};
    }

    private static Matrix matrix(float[] at, WatermarkPosition position, Bitmap mark) {
        Matrix matrix = new Matrix();
        // Rotating about the mark's centre before translating keeps that centre where the
        // unrotated mark's centre would be.
        matrix.postRotate((float) position.getRotation(), mark.getWidth() / 2f, mark.getHeight() / 2f);
        matrix.postTranslate(at[0], at[1]);
        return matrix;
    }

    private static void save(WatermarkBase<?> base, Bitmap marked) {
        String path = BitmapUtils.processFileName(base.getSavePath(), base.getSaveFileName());
        BitmapUtils.saveAsPng(MAIN, marked, path, base.getWatermarkCallback());
    }

    private static void fail(WatermarkCallback callback, int code, String message) {
        // The post keeps onFailure on the main thread even when it is called from the background
        // task.
        if (callback != null) {
            MAIN.post(() -> callback.onFailure(code, message));
        }
    }
}

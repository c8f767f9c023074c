package com.huawei.cit.widget.imagepicker.compress;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * Tells images apart by suffix and decides whether one is large enough to compress.
 */
final class Checker {
    private static final String JPG = ".jpg";

    private Checker() {
    }

    /**
     * @return whether the path ends in an image suffix (jpg, jpeg, png, webp, gif, bmp)
     */
    static boolean isImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String suffix = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return suffix.equals("jpg") || suffix.equals("jpeg") || suffix.equals("png")
                || suffix.equals("webp") || suffix.equals("gif") || suffix.equals("bmp");
    }

    /**
     * @return the path's suffix with its dot, ".jpg" when it has none or the file is no image
     */
    static String checkSuffix(String path) {
        if (TextUtils.isEmpty(path) || path.lastIndexOf('.') < 0) {
            return JPG;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outMimeType != null) {
            return "." + options.outMimeType.replace("image/", "");
        }
        return path.substring(path.lastIndexOf('.'));
    }

    /**
     * @param leastCompressSize size in KB below which a file stays as it is
     * @return whether the file is larger than that
     */
    static boolean isNeedCompress(int leastCompressSize, String path) {
        if (leastCompressSize > 0 && path != null) {
            File source = new File(path);
            return source.exists() && source.length() > ((long) leastCompressSize << 10);
        }
        return true;
    }
}

/*
 * Holds the watermark module's shared constants: failure messages and their numeric codes, the
 * timestamp pattern for generated file names, a PNG quality value, placement codes and a margin.
 * BitmapUtils reads the codes, messages, file-name pattern and quality value.
 */
package com.huawei.cbg.phoenix.security.watermark.util;

/**
 * 图片打水印 常量类
 *
 */
public class WatermarkConstant {

    /**
     * tips:常量类不能实例化
     */
    private WatermarkConstant() {
        throw new IllegalStateException("Utility class");
    }

    public static final String KEY_SDCARD_UNAVAILABLE_MESSAGE =
            "SD card is not available/writable right now.";

    public static final String KEY_WATERMARK_CONTEXT_IS_NULL_MESSAGE =
            "Parameter of context is null.";

    public static final String KEY_WATERMARK_CONTENT_IS_NULL_MESSAGE =
            "Parameter of watermark content is empty.";

    public static final String KEY_BG_WATERMARK_BITMAP_IS_NULL_MESSAGE =
            "Parameter of background watermark bitmap is empty.";

    public static final String KEY_WATERMARK_TEXT_SIZE_IS_OVER_LIMIT_MESSAGE =
            "Parameter of watermark textsize is over limit.";

    public static final String KEY_PARAMETER_MESSAGE = "Parameter is null.";

    public static final String KEY_IMAGE_PATH_INVALID_MESSAGE = "Image path is invalid.";

    /**
     * Codes 30001 to 30006 pair by name with the messages above. BitmapUtils reuses 30001 for
     * unmounted storage, for write failures and for a missing URI or output stream.
     */
    public static final int KEY_SDCARD_UNAVAILABLE_CODE = 30001;

    public static final int KEY_WATERMARK_CONTEXT_IS_NULL_CODE = 30002;

    public static final int KEY_WATERMARK_CONTENT_IS_NULL_CODE = 30003;

    public static final int KEY_BG_WATERMARK_BITMAP_IS_NULL_CODE = 30004;

    public static final int KEY_WATERMARK_TEXT_SIZE_IS_OVER_LIMIT = 30005;

    public static final int KEY_IMAGE_PATH_INVALID = 30006;

    /**
     * SimpleDateFormat pattern for generated file names, running from year to milliseconds as 17
     * digits with no separators.
     */
    public static final String KEY_FILE_NAME_FORM = "yyyyMMddHHmmssSSS";

    /**
     * BitmapUtils passes this value as the compression quality when it saves PNGs.
     */
    public static final int MAX_TEXT_SIZE = 100;

    /**
     * 水印的所有方向
     */
    public static final short ORIENTATION_LEFT_TOP = 11;

    /**
     * In the placement codes the tens digit gives the horizontal position (1 left, 2 center, 3
     * right) and the units digit the vertical one (1 top, 2 center, 3 bottom), as LEFT_TOP = 11
     * shows.
     */
    public static final short ORIENTATION_LEFT_CENTER = 12;

    public static final short ORIENTATION_LEFT_BOTTOM = 13;

    public static final short ORIENTATION_CENTER_TOP = 21;

    public static final short ORIENTATION_CENTER = 22;

    public static final short ORIENTATION_CENTER_BOTTOM = 23;

    public static final short ORIENTATION_RIGHT_TOP = 31;

    public static final short ORIENTATION_RIGHT_CENTER = 32;

    public static final short ORIENTATION_RIGHT_BOTTOM = 33;

    /**
     * 水印边距
     */
    public static final int WATERMARK_MARGIN = 10;
}

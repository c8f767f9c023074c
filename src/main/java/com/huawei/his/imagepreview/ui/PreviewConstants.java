package com.huawei.his.imagepreview.ui;

/**
 * Image preview constants
 */

public class PreviewConstants {
    /**
     * Intent extra keys for the preview screen; EXTRA_PRIVACY_MODE uses the same string as the
     * fragment's own privacy argument key.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_PRIVACY_MODE = "privacy_mode";
    public static final String EXTRA_IS_SHOW_NUMBER = "is_show_number";
    public static final String EXTRA_SCREEN_ORIENTATION = "screen_orientation";
    /**
     * Holds constants only, so it is never instantiated.
     */
    private PreviewConstants() {
    }

    /**
     * Activity forResult requestCode
     */
    public static final int REQUEST_CODE = 340;

    /**
     * preview Screen orientation: portrait
     */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;

    /**
     * preview Screen orientation: landscape
     */
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;

    /**
     * preview Screen orientation: sensor
     */
    public static final int SCREEN_ORIENTATION_SENSOR = 2;
}

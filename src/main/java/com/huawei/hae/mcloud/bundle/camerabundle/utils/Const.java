/*
 * Intent and bundle keys, their defaults, error codes and the log tag prefix shared across the
 * camera bundle.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.utils;

/**
 * Camera bundle constants.
 *
 */
public class Const {
    /**
     * Message that goes with the ILLEGAL_PARAMETER code below.
     */
    public static final String ILLEGAL_PARAMETER_MSG = "illegal parameter";
    /**
     * Compress scale.
     */
    public static final String COMPRESS_SCALE = "compressScale";
    /**
     * save file dir key.
     */
    public static final String KEY_SAVE_DIRECTORY = "saveDirPath";
    /**
     * Image limit size, default is 800.
     */
    public static final String KEY_LIMIT_SIZE = "limitSize";
    public static final long DEFAULT_LIMIT_SIZE = 800L;
    /**
     * Image thumbnail pixel.
     */
    public static final String KEY_THUMB_PIXEL = "thumbPixel";
    /**
     * Default output size of 960x1280.
     */
    public static final int DEFAULT_WIDTH = 960;
    public static final int DEFAULT_HEIGHT = 1280;
    public static final String KEY_ORIGINAL = "original";
    public static final String KEY_SAVE_TO_SDCARD = "isSaveToSdcard";
    /**
     * log tag.
     */
    public static final String LOG_TAG = "phx:camera:";
    public static final String KEY_PERSON_MARK = "personMark";
    public static final String KEY_MARK_RESOURCE = "markResource";
    /**
     * error code.
     */
    public static final String NO_SDCARD = "210001";
    public static final String NO_SD_MSG = "sd card not exist";
    public static final int ILLEGAL_PARAMETER = 210002;
    /**
     * Key for choosing a camera; its values are CAMERA_BACK (0) and CAMERA_FRONT (1).
     */
    public static final String CAMERA_ID = "cameraId";
    public static final int CAMERA_BACK = 0;  //后置
    public static final int CAMERA_FRONT = 1; //前置
    /**
     * VideoActivity reads SAVE_PATH as a path relative to the app's external files directory, and
     * MAX_TIME as a recording limit in seconds that defaults to 20.
     */
    public static final String SAVE_PATH = "savePath";
    public static final String MAX_TIME = "maxTime";
    /**
     * Keys for text and image watermark options.
     */
    public static final String WM_TEXT_CONTENT = "textContent";
    public static final String WM_TEXT_SIZE = "textSize";
    public static final String WM_TEXT_COLOR = "textColor";
    public static final String WM_TEXT_SHADOW_BLUR_RADIUS = "textShadowBlurRadius";
    public static final String WM_TEXT_SHADOW_X_OFFSET = "textShadowXOffset";
    public static final String WM_TEXT_SHADOW_Y_OFFSET = "textShadowYOffset";
    public static final String WM_TEXT_SHADOW_COLOR = "textShadowColor";
    public static final String WM_TEXT_BACKGROUND_COLOR = "backgroundColor";
    public static final String WM_ROTATION = "rotation";
    public static final String WM_POSITION_X = "positionX";
    public static final String WM_POSITION_Y = "positionY";
    public static final String WM_IMG_BITMAP_PATH = "watermarkBitmapPath";
    public static final String WM_IMG_SIZE = "bitmapSize";
    public static final String WM_ALPHA = "alpha";
    public static final String WM_ORIENTATION = "orientation";
    public static final String WM_WATERMARK_BITMAP = "addBitmapWatermark";
    public static final String WM_WATERMARK_TEXT = "addTextWatermark";
    public static final long DEFAULT_TIME = 1500L;

    private Const() {
    }
}

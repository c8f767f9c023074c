package com.huawei.atomicwidget.choosebutton;

/**
 * RadioParam
 */
public final class RadioParam {
    /** Index 5. */
    public static final int INDEX_5 = 5;
    /** Index 4. */
    public static final int INDEX_4 = 4;
    /** Index 3. */
    public static final int INDEX_3 = 3;
    /** Index 2. */
    public static final int INDEX_2 = 2;
    /** Index 1. */
    public static final int INDEX_1 = 1;
    /** Index 0. */
    public static final int INDEX_0 = 0;

    /** Default line stroke width. */
    public static final int STROKE_WIDTH = 1;
    /** Stroke always shown. */
    public static final int STROKE_ALL = 0;
    /** Stroke shown when checked. */
    public static final int STROKE_CHECKED = 1;
    /** Stroke shown when enabled and not checked. */
    public static final int STROKE_NORMAL = 2;
    /** Stroke shown when enabled. */
    public static final int STROKE_UNABLE = 3;
    /** Stroke shown when not checked. */
    public static final int STROKE_UN_CHECKED = 4;
    /** Stroke shown when disabled or checked. */
    public static final int STROKE_UN_NORMAL= 5;
    /** Stroke shown when disabled. */
    public static final int STROKE_UN_UNABLE = 6;
    /** Stroke never shown. */
    public static final int STROKE_NONE = 7;

    /** RGB component of the disabled color. */
    public static final int UNABLE_COLOR = 153;
    /** Default stroke corner radius. */
    public static final float STROKE_CORNER_RADIUS = 3;

    /** CheckedDrawableGravity GRAVITY_LEFT. */
    public static final int GRAVITY_LEFT = 0;
    /** CheckedDrawableGravity GRAVITY_TOP. */
    public static final int GRAVITY_TOP = 1;
    /** CheckedDrawableGravity GRAVITY_RIGHT. */
    public static final int GRAVITY_RIGHT = 2;
    /** CheckedDrawableGravity GRAVITY_BOTTOM. */
    public static final int GRAVITY_BOTTOM = 3;
    /** CheckedDrawableGravity GRAVITY_LEFT_TOP. */
    public static final int GRAVITY_LEFT_TOP = 4;
    /** CheckedDrawableGravity GRAVITY_RIGHT_TOP. */
    public static final int GRAVITY_RIGHT_TOP = 5;
    /** CheckedDrawableGravity GRAVITY_LEFT_BOTTOM. */
    public static final int GRAVITY_LEFT_BOTTOM = 6;
    /** CheckedDrawableGravity GRAVITY_RIGHT_BOTTOM. */
    public static final int GRAVITY_RIGHT_BOTTOM = 7;
}

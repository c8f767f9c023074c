package com.huawei.it.wmcore.utils;

import com.huawei.it.wmcore.WmCore;

/**
 * dp、sp、px换算工具类
 */
public class WmDensityUtil {

    /**
     * 根据手机的分辨率将 dip 的单位转成 px（像素）
     *
     * @param dpValue float
     * @return int
     */
    public static int dp2px(float dpValue) {
        final float scale = WmCore.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest for non-negative values, e.g. 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率将 px（像素） 的单位转成 dip
     *
     * @param pxValue float
     * @return int
     */
    public static int px2dp(float pxValue) {
        final float scale = WmCore.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率将 sp 的单位转成 px(像素)
     *
     * @param spValue float
     * @return int
     */
    public static int sp2px(float spValue) {
        // scaledDensity includes the user font scale, so the sp results follow the system font
        // size setting.
        final float fontScale = WmCore.getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率将 px(像素) 的单位转成 sp
     *
     * @param pxValue float
     * @return int
     */
    public static int px2sp(float pxValue) {
        final float fontScale = WmCore.getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     *
     * @return int
     */
    public static int getDisplayWidth() {
        // Uses the application context's display metrics, not those of a particular window.
        return WmCore.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return int
     */
    public static int getDisplayHeight() {
        return WmCore.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

}

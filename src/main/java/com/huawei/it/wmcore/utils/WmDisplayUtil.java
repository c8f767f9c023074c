/*
 * Reports screen and font metrics. Real screen size and foldability come from the IWmDisplayUtil
 * module, looked up through WmModuleLoader on every call. Status bar height and font values are
 * read from the application context's resources.
 */
package com.huawei.it.wmcore.utils;

import android.content.res.Resources;
import android.widget.TextView;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.utils.IWmDisplayUtil;

/**
 * 屏幕工具类，获取屏幕高宽等功能
 */
public class WmDisplayUtil {

    /**
     * 获取物理宽度（含虚拟按键）
     *
     * @return int
     */
    public static int getRealScreenWidth() {
        return getModule().getRealScreenWidth();
    }

    private static IWmDisplayUtil getModule() {
        return WmModuleLoader.getInstance().getModule(IWmDisplayUtil.class);
    }

    /**
     * 获取物理高度（含虚拟按键）
     *
     * @return int
     */
    public static int getRealScreenHeight() {
        return getModule().getRealScreenHeight();
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度，取不到时为0
     */
    public static int getStatusHeight() {
        Resources resources = WmCore.getApplicationContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system status_bar_height dimen cannot be found.
        if (resourceId > 0) {
            return WmCore.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 获取系统设置的字体缩放比例
     *
     * @return 返回字体缩放比例
     */
    public static float getFontScale() {
        // Example: density 3.0 and scaledDensity 3.3 give a scale of 1.1.
        Resources resources = WmCore.getApplicationContext().getResources();
        //获取系统设置的字体比列，正常是 1
        return resources.getDisplayMetrics().scaledDensity / resources.getDisplayMetrics().density;
    }

    /**
     * 获取当前字体大小
     *
     * @return 返回字体大小
     */
    public static int getFontSize() {
        //根据默认TextView 获取TextSize;
        float fontSize = new TextView(WmCore.getApplicationContext()).getTextSize();
        // Divides by density, not scaledDensity, so the result is in dp. Example: a 42 px default
        // text size at density 3.0 gives 14, and the int cast drops any fraction.
        float fontScale = WmCore.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (fontSize / fontScale);
    }

    /**
     * 是否可折叠屏幕
     *
     * @return 返回状态值
     */
    public static boolean isFoldable() {
        return getModule().isFoldable();
    }
}

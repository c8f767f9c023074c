/*
 * Converts between Android screen units using the display metrics of the given Context, checks
 * total device memory, and holds date-format pattern strings. Each conversion scales by density or
 * scaledDensity and rounds by adding 0.5 before truncating.
 */
package com.huawei.anyoffice.sdk.doc.util;

import android.app.ActivityManager;
import android.content.Context;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 工具类
 */

public class PublicUtil {

	private static final String TAG = "PublicUtil";

	private static Gson gons_singleton;
	
	/**
	 * These are pattern strings in the letter syntax of SimpleDateFormat, where HH is the 24-hour
	 * hour and mm is minutes.
	 */
	public static final String FOMRAT_FIRST = "yyyy-MM-dd HH:mm:ss";

	public static final String FOMRAT_SECOND = "yyyy-MM-dd HH:mm";

	public static final String FOMRAT_THIRD = "yyyy-MM-dd";

	public static final String FOMRAT_FOUR = "HH:mm";

	private static long lastClickTime;


    /**
     * dp转成px
     * 
     * @param context
     * @param dip
     * @return
     */
    public static int dip2px(Context context, int dip) {
        final float density = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 and casting rounds to nearest for positive results: 3 dp at density 2.75 is
        // 8.25 + 0.5 = 8.75, which truncates to 8. The cast truncates toward zero.
        return (int) ((dip * density) + 0.5F);
    }

    /**
     * dp转成px
     * 
     * @param context
     * @param dip
     * @return
     */
    public static float dip2px(Context context, float dip) {
        final float density = context.getResources().getDisplayMetrics().density;
        // BigDecimal.valueOf widens each float to double and uses its decimal string, so a density
        // such as 2.625 stays exact, while a float like 1.1f enters as 1.100000023841858.
        BigDecimal bdDip = BigDecimal.valueOf(dip);
        BigDecimal bdDensity = BigDecimal.valueOf(density);
        BigDecimal bdPoint5 = BigDecimal.valueOf(0.5);

        // As in the int version, the sum is truncated, so the result rounds to nearest: 10 dp at
        // density 1.5 gives 15.5 + 0.5 = 16.
        return bdDip.multiply(bdDensity).add(bdPoint5).setScale(0, RoundingMode.DOWN).floatValue();
    }

    /**
     * 判断总内存是否大于阈值（7GB）
     * 
     * @return
     */
    public static boolean isRAMGreatThan8GB(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long totalMemSize = 0L;
        if (null != am) {
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(outInfo);
            totalMemSize = outInfo.totalMem;
        }

        // 7516192768 is 7 × 1024³ bytes, or 7 GiB. When ActivityManager is unavailable, the size
        // stays 0 and the check returns false.
        return totalMemSize > 7516192768L;
    }

    /**
     * px转成dp
     * 
     * @param context
     * @param px
     * @return
     */
    public static int px2dip(Context context, float px) {
        final float density = context.getResources().getDisplayMetrics().density;

        // Example: 45 px at density 3 is 15 + 0.5 = 15.5, which truncates to 15 dp.
        return (int) (px / density + 0.5F);
    }

    /**
     * px转成sp
     * 
     * @param context
     * @param px
     * @return
     */
    public static int px2sp(Context context, float px) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;

        // scaledDensity includes the user's font-size setting, so the same px gives fewer sp when
        // text is enlarged.
        return (int) (px / fontScale + 0.5F);
    }

    /**
     * sp转换为 px
     * 
     * @param context
     * @param spValue
     * @return
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;

        return (int) (spValue * fontScale + 0.5f);
    }

}

package com.huawei.appatomiccbb.utils;

import java.math.BigDecimal;

public final class AdtNumberUtil {
    /** 判断两个double是否相等
     *
     * @param double1 数字1
     * @param double2 数字2
     * @return boolean 是否相等
     */
    public static boolean isEquals(double double1, double double2) {
        // Uses an absolute tolerance of 1e-6, so 0.1 + 0.2 and 0.3 count as equal.
        return Math.abs(double1 - double2) < 0.000001;
    }

    /** 判断两个double是否不相等
     *
     * @param double1 数字1
     * @param double2 数字2
     * @return boolean 是否不相等
     */
    public static boolean isNotEquals(double double1, double double2) {
        return !isEquals(double1, double2);
    }

    /** 对Double类型数据小数点尾数处理，精确到小数点后尾数
     *
     * @param doubleNumber    double类型数据
     * @param tail    精度
     * @return    double类型数据
     */
    public static double getDoubleTail(double doubleNumber, int tail) {
        // Goes through String.valueOf to avoid the double's binary expansion. With HALF_DOWN and
        // tail 2, 2.345 becomes 2.34 and 2.346 becomes 2.35.
        BigDecimal decimal = new BigDecimal(String.valueOf(doubleNumber));
        return decimal.setScale(tail, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }
}

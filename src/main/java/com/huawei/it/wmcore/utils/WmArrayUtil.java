package com.huawei.it.wmcore.utils;

/**
 * 数组相关工具类
 */
public class WmArrayUtil {

    /**
     * <p>Checks if an array of type T is empty or {@code null}.</p>
     *
     * @param array the array to test
     * @return {@code true} if the array is empty or {@code null}
     */
    public static <T> boolean isEmpty(final T[] array) {
        // null and zero-length arrays are treated alike. The byte[] overload exists because
        // primitive arrays do not match T[].
        return array == null || array.length == 0;
    }

    /**
     * 是否数组为null 或length==0
     *
     * @param array 测试数组
     * @return true代表数组为空，false代表数组非空
     */
    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

}

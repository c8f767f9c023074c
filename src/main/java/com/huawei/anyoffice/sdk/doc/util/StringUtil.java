package com.huawei.anyoffice.sdk.doc.util;

/**
 * String checks of the document screens.
 */
public class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}

/*
 * Checks that an Intent's extras contain every required key; the single-key overload wraps its key
 * in a one-element array.
 */
package com.huawei.appatomiccbb.utils.app;

import android.content.Intent;
import android.os.Bundle;

/**
 * 用于Intent 参数校验
 * 参数是否齐全:      validParamsSucc
 * Intent是否可用:   isIntentValidSucc
 *
 */
public final class IntentValidTool {
    public static boolean isIntentValidSucc(Intent intent, String[] strings) {
        boolean isValid = false;
        // A null Intent, or one with no extras, is invalid.
        if (intent != null && intent.getExtras() != null) {
            isValid = validParamsSucc(intent.getExtras(), strings);
        }
        return isValid;
    }

    public static boolean isIntentValidSucc(Intent intent, String string) {
        String[] strings = {string};
        return isIntentValidSucc(intent, strings);
    }

    /*校验系统传入参数*/
    public static boolean validParamsSucc(Bundle bundle, String[] strings) {
        // Only key presence is checked, so a key mapped to null passes, and an empty key array
        // gives true.
        for (String curString : strings) {
            if (!bundle.containsKey(curString)) {
                return false;
            }
        }
        return true;
    }
}

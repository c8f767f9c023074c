package com.huawei.appatomiccbb.utils.sharedpreference;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;

/**
 * Flags shared by the app's features, kept in the app preferences.
 */
public final class CommonSpTool {
    private CommonSpTool() {
    }

    public static boolean isCanEvaluate() {
        return SharedPreferencesUtils.isBooleanPreferences(BaseApplication.getInstance(), "can_evaluate", true);
    }

    public static boolean isCrossBorder() {
        return SharedPreferencesUtils.isBooleanPreferences(BaseApplication.getInstance(), "cross_border", false);
    }
}

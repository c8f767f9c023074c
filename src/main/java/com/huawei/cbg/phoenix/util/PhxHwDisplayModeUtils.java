package com.huawei.cbg.phoenix.util;

import android.content.res.Configuration;

import com.huawei.cbg.phoenix.PhX;

/**
 * Display mode of foldable phones.
 */
public final class PhxHwDisplayModeUtils {
    private static final int UNFOLDED_MIN_WIDTH_DP = 600;

    private PhxHwDisplayModeUtils() {
    }

    /**
     * True when the screen is unfolded: its smallest width reaches tablet size.
     */
    public static boolean isFold() {
        Configuration configuration = PhX.getApplicationContext().getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= UNFOLDED_MIN_WIDTH_DP;
    }
}

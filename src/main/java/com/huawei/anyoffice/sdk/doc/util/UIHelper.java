/*
 * Converts dp to pixels, rounding to the nearest: 10 dp at density 1.25 gives 13.
 */
package com.huawei.anyoffice.sdk.doc.util;

import android.content.Context;

/**
 * Sizes of the document screens.
 */
public class UIHelper {
    private UIHelper() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

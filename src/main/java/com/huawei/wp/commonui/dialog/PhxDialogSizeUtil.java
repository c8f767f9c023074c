/*
 * Centres a dialog window and sets its width from the window width, skipping the work when the
 * screen size recorded in the caller's Size is unchanged.
 */
package com.huawei.wp.commonui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.PxResourceUtil;

/**
 * Dialog 尺寸工具
 */
public class PhxDialogSizeUtil {
    private static final String TAG = "PhxDialogSizeUtils";

    private PhxDialogSizeUtil() {
    }

    public static void setDialogParameter(Context context, Window dialogWindow, Size size) {
        // A null context or window leaves both the window and the size record untouched.
        if (null == context || null == dialogWindow) {
            return;
        }

        // Get device screen width and height
        int width = (int) PxResourceUtil.getDisplayWidth(context);
        int height = (int) PxResourceUtil.getDisplayHeight(context);

        // avoid reset for no screen size change
        if (size.width == width && size.height == height) {
            PhX.log().w(TAG, "same size");
            return;
        }

        // Recorded before resizing so the next call with the same screen returns early; a new Size
        // starts at zero, so the first call with a nonzero screen applies.
        size.width = width;
        size.height = height;

        PhX.log().w(TAG, "reset size: " + width + ", " + height);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        params.gravity = Gravity.CENTER;
        // If getWindowWidth gives 1080 and dp2px gives 90 for 30, the dialog is 990 pixels wide.
        int windowWidth = PxResourceUtil.getWindowWidth(context) - PxResourceUtil.dp2px(context, 30.0F);
        params.width = windowWidth;
        dialogWindow.setAttributes(params);
    }
}

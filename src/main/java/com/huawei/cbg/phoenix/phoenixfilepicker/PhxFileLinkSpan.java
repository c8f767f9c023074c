/*
 * A clickable text span that, when tapped, opens the all-files-access settings through the
 * activity's static helper. It draws its text in the activity theme's solid color with no
 * underline.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.phoenixfilepicker.utils.PhxFileUiUtil;

/**
 * 类描述：文件操作权限的链接执行的操作
 *
 */
public final class PhxFileLinkSpan extends ClickableSpan {
    public final PhxFileActivity activity;

    public PhxFileLinkSpan(PhxFileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        PhxFileActivity.openAllFilesAccessSettings(activity);
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint theTextPaint) {
        super.updateDrawState(theTextPaint);
        // The color is read from the activity's theme attribute on each draw-state update, so it
        // follows that activity's current theme.
        theTextPaint.setColor(PhxFileUiUtil.getColorByTheme(activity, R.attr.phx_color_solid));
        theTextPaint.setUnderlineText(false);
    }
}

/*
 * Builds styled text for Android views by putting a colour span, with or without a click handler
 * and underline, over a character range of a string. The colour comes from a resource id resolved
 * through the application's resources. Out-of-range indexes fall back to the plain string. It also
 * decides whether a rating prompt is due, from two stored flags.
 */
package com.huawei.appatomiccbb.utils.elevate;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.utils.sharedpreference.CommonSpTool;

/**
 * 特殊处理字符串工具
 */
public final class EvaluTool {
    /**
     * 使字符串变色
     *
     * @param strOriginal   字符串
     * @param start         开始
     * @param end           结束
     * @param colorResId    颜色id
     * @param clickListener 监听
     * @return 返回变色后的字符串
     */
    public static SpannableStringBuilder getColorAndDownLineStr(String strOriginal, final int start, final int end,
        int colorResId, View.OnClickListener clickListener) {
        int length = strOriginal.length();
        // Range guard: for "abc", start 3 or end 4 returns the text without styling, while start 0
        // with end 3 styles the whole string.
        if (length <= start || length < end) {
            return new SpannableStringBuilder(strOriginal);
        }

        // 获取颜色
        final int colorEvaluate = BaseApplication.getInstance().getResources().getColor(colorResId, null);
        // SPAN_EXCLUSIVE_EXCLUSIVE below means text inserted right at start or end is not covered
        // by the span.
        SpannableStringBuilder colorClickStr = new SpannableStringBuilder(strOriginal);
        // Clicks only reach this span when the hosting TextView has a movement method such as
        // LinkMovementMethod.
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Setting the colour after super replaces the default link colour with the
                // resolved resource colour, and the underline is forced on.
                textPaint.setColor(colorEvaluate);
                textPaint.setUnderlineText(true);
            }
        };
        colorClickStr.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return colorClickStr;
    }

    /**
     * 使字符串变色
     *
     * @param strOriginal 字符串
     * @param start       开始
     * @param end         结束
     * @param colorResId  颜色id
     * @return 返回变色后的字符串
     */
    public static SpannableStringBuilder getSpanableStr(String strOriginal, final int start, final int end,
        int colorResId) {
        int length = strOriginal.length();
        if (length <= start || length < end) {
            return new SpannableStringBuilder(strOriginal);
        }

        // 获取颜色
        final int colorEvaluate = BaseApplication.getInstance().getResources().getColor(colorResId, null);
        SpannableStringBuilder colorClickStr = new SpannableStringBuilder(strOriginal);
        // Unlike getColorAndDownLineStr, only the colour changes here, with no click handling and
        // no underline.
        colorClickStr.setSpan(new ForegroundColorSpan(colorEvaluate), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return colorClickStr;
    }

    /**
     * 判断是否需要评级
     *
     * @return 是否需要评级，true表示需要，false表示不需要
     */
    public static boolean isNeedRating() {
        // Rating is due only when evaluation is allowed and the cross-border flag is off.
        return CommonSpTool.isCanEvaluate() && !CommonSpTool.isCrossBorder();
    }
}

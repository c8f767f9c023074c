package com.huawei.appatomiccbb.utils.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;

/**
 * TextView操作方法类
 */
public final class TextViewTool {
    private TextViewTool() {

    }

    /**
     * 获取spanableStr
     *
     * @param str        全文字符串
     * @param start      开始字符截位索引
     * @param end        结束字符截位索引
     * @param colorResId 颜色资源
     * @return 设置好颜色后的字符
     */
    public static SpannableStringBuilder getSpanableStr(String str, int start, int end, int colorResId) {
        // A start at or past the length, or an end past it, returns the plain text; e.g. for "abc",
        // end 3 is accepted.
        if (str.length() <= start || str.length() < end) {
            return new SpannableStringBuilder(str);
        }
        // The colour is resolved from application resources with no theme.
        int color = BaseApplication.getInstance().getResources().getColor(colorResId, null);
        SpannableStringBuilder spStr = new SpannableStringBuilder(str);
        ForegroundColorSpan protocolColorSpan = new ForegroundColorSpan(color);
        // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge does not take the colour.
        spStr.setSpan(protocolColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }
}

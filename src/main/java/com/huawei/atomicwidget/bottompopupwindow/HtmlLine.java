package com.huawei.atomicwidget.bottompopupwindow;

import android.content.Context;
import android.text.Spanned;

/**
 * 直接显示Html文本接口类
 *
 */
public interface HtmlLine {
    /**
     * 返回Spanned对象
     *
     * @param context 上下文
     * @return Spanned对象
     */
    Spanned getHtmlText(Context context);
}

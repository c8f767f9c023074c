/*
 * Configures a WebView for display and tears it down afterwards. initSetting first hands the view
 * to SafeWebSettings and then sets the scrollbar and overscroll behaviour. onWebviewDestory clears
 * the cache, including disk files, and the history before destroying the view. Both methods return
 * at once when given null.
 */
package com.huawei.appatomiccbb.webview;

import android.webkit.WebView;

import com.huawei.secure.android.common.webview.SafeWebSettings;

/**
 * webview设置类
 *
 */
public final class WebviewSettingUtil {
    /**
     * 设置Webview属性的初始化
     *
     * @param webview webview
     */
    public static void initSetting(WebView webview) {
        if (webview == null) {
            return;
        }

        // 初始化WebView配置与设置
        SafeWebSettings.initWebviewAndSettings(webview);

        // 禁止加载横向滚动条及设置滚动条风格
        webview.setHorizontalScrollBarEnabled(false);
        // 设置水平滚动条和垂直滚动是渐现方式
        webview.setScrollbarFadingEnabled(true);
        // 设置滚动条不占据空间，直接覆盖
        webview.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);
        // 设置不允许滚动时，不显示滚动渐变颜色
        webview.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);
    }

    /**
     * webview的onDestory方法
     *
     * @param webView webView
     */
    public static void onWebviewDestory(WebView webView) {
        if (webView == null) {
            return;
        }

        //清除WebView缓存
        webView.clearCache(true);

        //清除历史记录
        webView.clearHistory();

        // 清除WebView对象及Activity环境，防止内存泄露
        webView.destroy();
        // removeAllViews runs after destroy and detaches any child views the WebView still holds.
        webView.removeAllViews();

    }
}

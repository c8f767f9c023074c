package com.huawei.partner360phone.mvvmApp.javascript

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.mvvmApp.activity.ToolWebViewActivity

/**
 * What the store-tool pages may ask of the app, as window.Partner360JavaScript: open a tool page
 * in its own screen, close the tool screen, and the app's language.
 */
class Partner360JavaScript(private val context: Context?) {

    @JavascriptInterface
    fun openToolWebView(url: String?, title: String?) {
        val ctx = context ?: return
        if (url.isNullOrEmpty()) {
            return
        }
        val intent = Intent(ctx, ToolWebViewActivity::class.java)
            .putExtra("TOOL_WEBVIEW_URL", url)
            .putExtra("TOOL_WEBVIEW_TITLE", title ?: "")
        if (ctx !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
    }

    @JavascriptInterface
    fun closeToolWebView() {
        (context as? ToolWebViewActivity)?.let { it.runOnUiThread { it.finish() } }
    }

    @JavascriptInterface
    fun getAppLanguage(): String = LanguageUtil.getLocaleName()
}

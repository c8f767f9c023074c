/*
 * Shows a web tool page inside a WebView and lets that page change the header title. initData
 * builds the page URL from an intent extra plus the stored app style, configures the view and
 * loads it. A local broadcast receiver, registered in initView and unregistered in onDestroy,
 * copies a title extra into the header. A back press asks for confirmation through BackDialog, and
 * onDestroy detaches and destroys the WebView.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.view.BackDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityToolWebviewBinding
import com.huawei.partner360phone.mvvmApp.javascript.Partner360JavaScript
import com.huawei.partner360phone.util.WebViewManager
import com.huawei.partner360phone.widget.MyWebView

class ToolWebViewActivity : BaseActivity<ActivityToolWebviewBinding>() {
    private var webView: MyWebView? = null
    /**
     * Read once when the activity is constructed, with 2 as the default, and sent to the page as
     * the "style" query value.
     */
    private var appStyle = PhxShareUtil.getShareValue("KEY_APP_STYLE", 2)

    private var mBroadcastReceiver: LocalBroadcastReceiver? = null

    /**
     * Inner so it can reach mBinding; a null intent or any other action is ignored.
     */
    inner class LocalBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if(intent != null && intent.action == "com.huawei.partner360.SET_WEBTITLE"){
                //设置标题
                mBinding.headerViewTool.setTitle(intent.getStringExtra("TOOL_WEBVIEW_TITLE"))
            }
        }
    }
    override fun isNeedGray(): Boolean {
        return false
    }

    override fun initView(intent: Intent?) {
        registerBroadCaseReceiver()
    }

    /**
     * An existing receiver instance is reused; only broadcasts sent through LocalBroadcastManager
     * in this process reach it.
     */
    private fun registerBroadCaseReceiver() {
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = LocalBroadcastReceiver()
        }
        val filter = IntentFilter()
        filter.addAction("com.huawei.partner360.SET_WEBTITLE")

        val localBroadCast = LocalBroadcastManager.getInstance(this)
        localBroadCast.registerReceiver(mBroadcastReceiver!!, filter)
    }

    override fun layoutResId(): Int {
        return R.layout.activity_tool_webview
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        mBinding.headerViewTool.setShowBackDialog(true)

        val url = intent.getStringExtra("TOOL_WEBVIEW_URL")
        val urlBuilder = Uri.parse(url).buildUpon()
        // appendQueryParameter adds to any existing query: a URL with no query gains ?style=2, and
        // one ending ?a=1 becomes ?a=1&style=2; an existing style parameter is not replaced.
        urlBuilder.appendQueryParameter("style", appStyle.toString())
        val toolUrl = urlBuilder.build().toString()
        PhX.log().i(TAG, "toolUrl: $toolUrl")
        // The view comes from WebViewManager, and it is added to the container so that it fills it
        // in both directions.
        webView = WebViewManager.obtain(this)

        webView?.requestFocus(View.FOCUS_DOWN)
        webView?.isEnabled = true
        mBinding.toolWebViewContainer.addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        webView?.apply {
            // Script and DOM storage are on so the tool page can run, while geolocation, content
            // access and every form of file access are off.
            settings?.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                setGeolocationEnabled(false)
                allowContentAccess = false
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                setSupportZoom(true)
                useWideViewPort = true
                loadWithOverviewMode = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                userAgentString = CommonUtils.getUserAgent(this@ToolWebViewActivity)
                cacheMode = WebSettings.LOAD_DEFAULT
            }

        }

        // Page scripts can call the Partner360JavaScript object under this name; on current
        // Android only its methods marked @JavascriptInterface are reachable.
        webView?.addJavascriptInterface(Partner360JavaScript(this), "Partner360JavaScript")

        if (toolUrl.isNotEmpty()) {
            // Cookies from the library CookieManager are synced before the load so that the first
            // request can carry them.
            val cookies = CookieManager.INSTANCE.cookie
            CookieManager.INSTANCE.syncCookie(cookies)
            webView?.loadUrl(toolUrl)
        }
        webView?.webChromeClient = WebChromeClient()
        webView?.webViewClient = object : WebViewClient() {}
    }

    /**
     * Back never closes the screen directly: only the agree button finishes it, and refuse just
     * closes the dialog.
     */
    override fun onBackPressed() {
        val dialog = BackDialog(this)
        //把点击事件往外传:比如同意按钮点击事件
        dialog.setOnAgreeClickListener(object : BackDialog.OnAgreeClickListener{
            override fun onAgreeClick(v: View) {
                dialog.dismiss()
                finish()
            }
        })

        dialog.setOnRefuseClickListener(object : BackDialog.OnRefuseClickListener{
            override fun onRefuseClick(v: View) {
                dialog.dismiss()
            }
        })

        dialog.show()
    }

    /**
     * The receiver is removed first so that a late title broadcast cannot touch the binding during
     * teardown.
     */
    override fun onDestroy() {
        mBroadcastReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        webView?.apply {
            (parent as? ViewGroup)?.removeView(webView)
            stopLoading()
            settings?.javaScriptEnabled = false
            clearHistory()
            removeAllViews()
            destroy()
        }
        super.onDestroy()

    }

    companion object {
        private const val TAG = "ToolWebView_"
    }
}

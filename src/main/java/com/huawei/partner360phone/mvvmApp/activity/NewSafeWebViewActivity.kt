package com.huawei.partner360phone.mvvmApp.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.CookieManager as WebCookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivitySafeWebViewBinding
import com.huawei.partner360phone.mvvmApp.javascript.Partner360JavaScript
import com.huawei.partner360phone.mvvmApp.viewModel.SafeWebViewModel

/**
 * A web resource (types 18 and 19): the page at RESOURCE_PARAM under the resource's title, with
 * the portal cookie, the app's style and language; landscape unless [isPortraitShow]. A
 * RESOURCE_PARAM that is no web address is the resource's id (as messages, pushes and the AI
 * chat's link call hand it): the page is then the resource's own, its content for type 19 and its
 * path otherwise, as the resource lists open them, under its name where no title is handed in.
 * Back goes back in the page first.
 */
open class NewSafeWebViewActivity : BaseActivity<NewActivitySafeWebViewBinding>() {

    private val mViewModel: SafeWebViewModel by viewModels()

    /** Whether the page is shown upright. */
    open fun isPortraitShow(): Boolean = false

    override fun layoutResId(): Int = R.layout.new_activity_safe_web_view

    override fun initView(intent: Intent?) {
        requestedOrientation = if (isPortraitShow()) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        mBinding.webHeaderTitle.text = intent?.getStringExtra("RESOURCE_TITLE") ?: ""
        mBinding.llWebLanguage.visibility = View.GONE
        mBinding.webBack.setOnClickListener { onBackPressed() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        val url = intent?.getStringExtra("RESOURCE_PARAM") ?: ""
        val cookie = intent?.getStringExtra("PARTNER360_COOKIE") ?: ""
        mBinding.safeWebView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            settings.setGeolocationEnabled(false)
            settings.userAgentString = CommonUtils.getUserAgent(this@NewSafeWebViewActivity)
            addJavascriptInterface(Partner360JavaScript(this@NewSafeWebViewActivity), "Partner360JavaScript")
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    mBinding.partnerDialogLoadingView.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    mBinding.partnerDialogLoadingView.visibility = View.GONE
                }
            }
        }
        if (url.isEmpty()) {
            mBinding.pageDefaultView.showEmptyView(true)
            return
        }
        if (Uri.parse(url).scheme == null) {
            val type = intent?.getIntExtra("RESOURCE_TYPE", 18) ?: 18
            mViewModel.resourceDetail.observe(this) { detail ->
                // where no title is handed in, the resource's own name in its language version
                if (mBinding.webHeaderTitle.text.isEmpty()) {
                    mBinding.webHeaderTitle.text = when (detail?.langId) {
                        "", "1" -> detail.name
                        "2" -> detail.nameen
                        else -> LanguageUtil.getLangNameFromJson(detail?.langNameJson, detail?.langId?.toIntOrNull())
                    }?.trim()
                }
                val page = if (type == 19) detail?.content else detail?.path
                if (page.isNullOrEmpty()) {
                    mBinding.pageDefaultView.showEmptyView(true)
                } else {
                    load(page, cookie)
                }
            }
            mViewModel.getResourceDetail(url, cookie, intent?.getStringExtra("PARTNER_CSRF_TOKEN"))
            return
        }
        load(url, cookie)
    }

    private fun load(url: String, cookie: String) {
        if (cookie.isNotEmpty()) {
            val cookies = WebCookieManager.getInstance()
            cookies.setAcceptCookie(true)
            cookie.split(";").map { it.trim() }.filter { it.isNotEmpty() }.forEach { cookies.setCookie(url, it) }
            cookies.flush()
        }
        mBinding.safeWebView.loadUrl(url)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mBinding.safeWebView.canGoBack()) {
            mBinding.safeWebView.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        mBinding.safeWebView.apply {
            stopLoading()
            settings.javaScriptEnabled = false
            destroy()
        }
        super.onDestroy()
    }
}

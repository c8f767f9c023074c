/*
 * Shows an account page in a WebView, either deletion or info depending on ACCOUNT_TYPE. The
 * WebView runs with JavaScript on and with file, content, zoom and geolocation access off. The
 * passed cookie is synced before ACCOUNT_DELETION_URL is loaded. Each finished page under the
 * account base URL gets a script that hides its quit and menu elements. Navigation to the login
 * base URL logs the user out and closes every activity through ActivityManager, and any other
 * navigation is reloaded in this WebView. Back, whether from the header or from the system, goes
 * through notifyHome.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.util.network.CookieUtils
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityAccountDeletionBinding
import com.huawei.partner360phone.util.ActivityManager

class AccountDeletionActivity : BaseActivity<ActivityAccountDeletionBinding>() {

    companion object {
        private const val TAG = "AccountInfoAndAccountDeletion"
    }

    private lateinit var ctx: Context

    /**
     * The WebView is stopped, cleared and destroyed before the base teardown runs.
     */
    override fun onDestroy() {
        val webSettings: WebView = mBinding.accountDeletionWebView
        webSettings.stopLoading()
        webSettings.clearHistory()
        webSettings.removeAllViews()
        webSettings.destroy()
        super.onDestroy()
    }

    private fun hideQuitButton() {
        try {
            // The first load defines a page function and the second runs it. The function hides
            // the last element with class footer-menu-phone and the last element with class
            // myaccount-menu.
            mBinding.accountDeletionWebView.loadUrl("javascript:function hideQuitButton() {" +
                "console.log('hide quitButton');" +
                "var elements = document.getElementsByClassName('footer-menu-phone');" +
                "var menuElements = document.getElementsByClassName('myaccount-menu');" +
                "elements[elements.length-1].style.display='none';" +
                "menuElements[menuElements.length-1].style.display='none';" + "}")
            mBinding.accountDeletionWebView.loadUrl("javascript:hideQuitButton();")
        } catch (e: Exception) {
            PhX.log().e(TAG, "hideQuitButton error: $e")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webSettings: WebSettings = mBinding.accountDeletionWebView.settings
        //Allow To Use JavaScript
        webSettings.javaScriptEnabled = true
        // disable file access, you can customize
        webSettings.allowFileAccess = false
        // disable support zoom, you can customize
        webSettings.setSupportZoom(false)
        // geolocation
        webSettings.setGeolocationEnabled(false)
        // disable Content access, you can customize
        webSettings.allowContentAccess = false
        // Disallow JavaScript in file protocol URLs from accessing content of any origin
        webSettings.allowUniversalAccessFromFileURLs = false
        // Restrict file protocol URL access to other file protocol URL data
        webSettings.allowFileAccessFromFileURLs = false
        // Set WebViewClient
        mBinding.accountDeletionWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                PhX.log().i(TAG, "onPageFinished url: $url")
                val uniPortalAccountBaseUrl = TokenUtil.getUniPortalAccountBaseUrl()
                // This is a substring test, so any URL that contains the base string anywhere gets
                // the script.
                if(url != null && url.contains(uniPortalAccountBaseUrl)) {
                    hideQuitButton()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                PhX.log().i(TAG, "onPageStarted url: $url")
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError
            ) {
                PhX.log().i(TAG, "onReceivedSslError error: $error")
                // Default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request turns into the text "null" here.
                val targetUrl = request?.url.toString()
                PhX.log().i(TAG, "shouldOverrideUrlLoading url: $targetUrl")
                val logOutLoginUrl = TokenUtil.getUniPortalLoginBaseUrl()
                if(targetUrl.contains(logOutLoginUrl)) {
                    // The login page is never shown in this screen. Its URL triggers logout and
                    // closes the whole activity stack instead.
                    PhxShareUtil.logout()
                    ActivityManager.finishAll()
                }else {
                    // Because the method always returns true, the WebView never navigates by
                    // itself, and every other link is loaded explicitly on this line.
                    view!!.loadUrl(targetUrl)
                }
                return true
            }
        }

        // Set WebChromeClient
        mBinding.accountDeletionWebView.webChromeClient = object : WebChromeClient() {}
    }

    private fun notifyHome() {
        // In tourist mode, cookies are cleared and RELOAD_ALL is broadcast locally so that
        // receivers can reload. In every mode the activity then finishes.
        if(PhxShareUtil.isTouristMode()){
            CookieUtils.removeAllCookie()
            val intent = Intent("com.huawei.partner360.RELOAD_ALL")
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
        }
        finish()
    }

    override fun initData() {
        ctx = this
        val url = intent.getStringExtra("ACCOUNT_DELETION_URL")
        val token = intent.getStringExtra("PARTNER360_COOKIE")
        // Defaults to 1, which is deletion. Any value other than 1 or 2 leaves the header title as
        // the layout sets it.
        val accountType = intent.getIntExtra("ACCOUNT_TYPE", 1)
        when(accountType) {
            1 -> {
                mBinding.headerView.setTitle(getString(R.string.account_deletion))
            }
            2 -> {
                mBinding.headerView.setTitle(getString(R.string.account_info))
            }
        }
        CookieManager.INSTANCE.syncCookie(token)
        // Without a URL the WebView stays empty, although the cookie is still synced.
        if(url != null){
            mBinding.accountDeletionWebView.loadUrl(url)
        }
    }

    override fun initView(intent: Intent?) {
        initWebView()
        mBinding.headerView.setBackClick{
            notifyHome()
        }
    }

    override fun layoutResId(): Int {
        return R.layout.activity_account_deletion
    }

    override fun onBackPressed() {
        // super is not called, so a system back press also runs the tourist cleanup in notifyHome
        // instead of only closing the screen.
        notifyHome()
    }

}

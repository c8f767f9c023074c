/*
 * Opens the sign-in service's account base URL in a WebView, reusing the account-deletion layout
 * and binding. initView sets the title and back action, enables JavaScript and DOM storage, and
 * installs a WebViewClient. initData then syncs the stored cookie before loading the page. start()
 * adds NEW_TASK when it is called from a non-activity context.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityAccountDeletionBinding

/**
 * Binding an e-mail address to the account (asked of a user without a company e-mail): the
 * sign-in service's account page, with the session cookie, in the account page's layout.
 */
class BindEmailActivity : BaseActivity<ActivityAccountDeletionBinding>() {

    override fun layoutResId(): Int = R.layout.activity_account_deletion

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(intent: Intent?) {
        mBinding.headerView.setTitle(getString(R.string.bind_email))
        mBinding.headerView.setBackClick { finish() }
        mBinding.accountDeletionWebView.settings.javaScriptEnabled = true
        mBinding.accountDeletionWebView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mBinding.accountDeletionWebView.webViewClient = WebViewClient()
    }

    override fun initData() {
        // The cookie is synced before loadUrl so that the first request already carries the
        // session.
        CookieManager.INSTANCE.syncCookie(CookieManager.INSTANCE.getCookie())
        mBinding.accountDeletionWebView.loadUrl(TokenUtil.getUniPortalAccountBaseUrl())
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, BindEmailActivity::class.java)
            // Starting an activity from a non-activity context requires NEW_TASK.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

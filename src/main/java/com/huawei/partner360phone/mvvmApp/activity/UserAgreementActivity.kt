/*
 * Shows the user agreement in a WebView. initView picks the URL from the stored "PRIVACY_URL"
 * value, falling back to one of two bundled asset pages depending on isIsFiveGSail. initData then
 * configures the view and loads that URL, so it relies on initView having run first; only https
 * URLs are rewritten by checkPrivacyUrl so that hasHeader is 0.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebSettings

import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityUserAgreementBinding

class UserAgreementActivity : BaseActivity<ActivityUserAgreementBinding>() {
    private var userAgreementUrl = "file:///android_asset/html/zh/user_agreement.html"

    /**
     * Runs the URL through checkToUmagUrl and forces hasHeader=0. For example, ?a=1 becomes
     * ?a=1&hasHeader=0, and ?hasHeader=1&a=2 is cleared and rebuilt as ?hasHeader=0&a=2.
     * Rebuilding keeps only the first value of each name, so repeated parameters collapse to one.
     */
    private fun checkPrivacyUrl(url: String): String {
        val uri = Uri.parse(CommonUtils.checkToUmagUrl(url))
        val urlBd: Uri.Builder = uri.buildUpon()
        val queryParNames = uri.queryParameterNames
        if (!queryParNames.contains("hasHeader")) { //没有hasHeader参数时，添加hasHeader=0
            urlBd.appendQueryParameter("hasHeader", "0")
        } else {
            urlBd.clearQuery()
            for (name in queryParNames) { //将所有参数加回
                if (!name.isNullOrEmpty()) {
                    urlBd.appendQueryParameter(name, if (name == "hasHeader") {
                        "0"
                    } else {
                        uri.getQueryParameter(name)
                    })
                }
            }
        }
        return urlBd.build().toString()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        mBinding.userAgreementWv.apply {
            webChromeClient = WebChromeClient()
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                setGeolocationEnabled(false)
                allowContentAccess = false
            }
        }
        // Asset file URLs are loaded unchanged; only https URLs get the hasHeader rewrite.
        if (userAgreementUrl.startsWith("https:")) {
            userAgreementUrl = checkPrivacyUrl(userAgreementUrl)
        }
        mBinding.userAgreementWv.loadUrl(userAgreementUrl)
    }

    override fun initView(intent: Intent?) {
        userAgreementUrl = PhxShareUtil.getShareValue(
            "PRIVACY_URL",
            if (Partner360LibraryApplication.isIsFiveGSail()) "file:///android_asset/html/zh/user_agreement_fivegsail.html" else "file:///android_asset/html/zh/user_agreement.html"
        )
    }

    override fun layoutResId(): Int {
        return R.layout.activity_user_agreement
    }
}

/*
 * Shows a privacy policy page in a WebView. initView picks the URL by locale from the stored
 * PRIVACY_URL or PRIVACY_URL_EN values, with bundled asset files as defaults. initData configures
 * the WebView and loads whatever privacyUrl holds at that moment, so the locale choice applies
 * only if initView ran first. Before loading, any URL containing "https:" is passed through
 * checkPrivacyUrl, which forces its hasHeader query parameter to 0.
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
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityPrivacyBinding

class NewPrivacyActivity : BaseActivity<NewActivityPrivacyBinding>() {

    /**
     * Default used if initView does not reassign it; as a file URL it is loaded without rewriting.
     */
    private var privacyUrl = "file:///android_asset/html/zh/privacyPolicy.html"

    /**
     * 经umag转换URL，并将hasHeader参数置为0
     */
    private fun checkPrivacyUrl(url: String): String {
        // The URL is converted by CommonUtils.checkToUmagUrl first and then parsed so its query
        // can be edited.
        val uri = Uri.parse(CommonUtils.checkToUmagUrl(url))
        val newUriBuilder = uri.buildUpon()
        val queryKeys = uri.queryParameterNames
        // Example: "?a=1" becomes "?a=1&hasHeader=0", while "?hasHeader=1&a=2" is cleared and
        // rebuilt as "?hasHeader=0&a=2".
        if (!queryKeys.contains("hasHeader")) {
            // 若url中没有hasHeader参数，则该url不带头和尾
            newUriBuilder.appendQueryParameter("hasHeader", "0")
        } else {
            // 重新校正key对应的值，将hasHeader置为0，去除头尾
            newUriBuilder.clearQuery()
            // Values are read from the original uri, which clearQuery on the builder leaves
            // unchanged; a repeated key keeps only its first value.
            for (key in queryKeys) {
                // Empty keys are dropped during the rebuild.
                if (!key.isNullOrEmpty()) {
                    val oldValue = uri.getQueryParameter(key)
                    val newValue = if (key == "hasHeader") "0" else oldValue
                    newUriBuilder.appendQueryParameter(key, newValue)
                }
            }
        }
        return newUriBuilder.build().toString()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        //加载webView
        mBinding.policyWebView.webChromeClient = WebChromeClient()
        val webSetting = mBinding.policyWebView.settings
        webSetting.javaScriptEnabled = true
        webSetting.domStorageEnabled = true
        webSetting.cacheMode = WebSettings.LOAD_DEFAULT
        webSetting.setGeolocationEnabled(false)
        webSetting.allowContentAccess = false
        // Only URLs containing "https:" are rewritten; the asset defaults load unchanged.
        if (privacyUrl.contains("https:")) {
            privacyUrl = checkPrivacyUrl(privacyUrl)
        }
        mBinding.policyWebView.loadUrl(privacyUrl)
    }

    override fun layoutResId(): Int = R.layout.new_activity_privacy

    override fun initView(intent: Intent?) {
        val language = LanguageUtil.getLocaleName()
        // "simple_chinese" reads PRIVACY_URL, with an asset default chosen by isIsFiveGSail; "es"
        // and every other locale read PRIVACY_URL_EN and differ only in their default asset.
        privacyUrl = if (language == "simple_chinese") {
            PhxShareUtil.getShareValue(
                "PRIVACY_URL", if (Partner360LibraryApplication.isIsFiveGSail()) {
                    "file:///android_asset/html/zh/privacyPolicy_fivegsail.html"
                } else {
                    "file:///android_asset/html/zh/privacyPolicy.html"
                }
            )
        } else if (language == "es") {
            PhxShareUtil.getShareValue(
                "PRIVACY_URL_EN",
                "file:///android_asset/privacyPolicy_es.html"
            )
        } else {
            PhxShareUtil.getShareValue(
                "PRIVACY_URL_EN",
                "file:///android_asset/privacyPolicy_en.html"
            )
        }
    }

}

/*
 * Shows the bundled features page in a WebView, picking one of six files at the root of the assets
 * folder. The use_oepb_icon resource flag chooses the fivegsail set, and the locale name chooses
 * the language.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.webkit.WebChromeClient
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityFeaturesBinding

class NewFeaturesActivity : BaseActivity<NewActivityFeaturesBinding>() {

    /**
     * Captured when the instance is created, not when initData runs.
     */
    private val mLocalName = LanguageUtil.getLocaleName()

    override fun layoutResId(): Int {
        return R.layout.new_activity_features
    }

    override fun initView(bundle: Intent?) {
    }

    override fun initData() {
        mBinding.features.apply {
            webChromeClient = WebChromeClient()
            settings.setGeolocationEnabled(false)
            settings.allowContentAccess = false
            settings.textZoom = 100
        }

        // Within each set the Chinese file has no language suffix. Any locale other than
        // simple_chinese or es falls back to the _en file, so a false flag with a locale named fr
        // loads features_en.html.
        if (Partner360LibraryApplication.getAppContext().resources.getString(R.string.use_oepb_icon).toBoolean()) {
            when (mLocalName) {
                "simple_chinese" -> mBinding.features.loadUrl("file:///android_asset/features_fivegsail.html")
                "es" -> mBinding.features.loadUrl("file:///android_asset/features_fivegsail_es.html")
                else -> mBinding.features.loadUrl("file:///android_asset/features_fivegsail_en.html")
            }
        } else {
            when (mLocalName) {
                "simple_chinese" -> mBinding.features.loadUrl("file:///android_asset/features.html")
                "es" -> mBinding.features.loadUrl("file:///android_asset/features_es.html")
                else -> mBinding.features.loadUrl("file:///android_asset/features_en.html")
            }
        }
    }
}

/*
 * Shows the bundled list of third-party SDKs in a WebView set up like the other asset pages. Here
 * the locale is read inside initData. The fivegsail variant comes from
 * Partner360LibraryApplication.isIsFiveGSail rather than from the use_oepb_icon resource.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.webkit.WebChromeClient
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityListOfSdkBinding

class NewListOfSDKActivity : BaseActivity<NewActivityListOfSdkBinding>() {

    override fun layoutResId(): Int {
        return R.layout.new_activity_list_of_sdk
    }

    override fun initView(bundle: Intent?) {
    }

    override fun initData() {
        mBinding.webViewOfSdk.apply {
            webChromeClient = WebChromeClient()
            settings.setGeolocationEnabled(false)
            settings.allowContentAccess = false
            settings.textZoom = 100
        }

        // Only the simple_chinese branch has a fivegsail variant and reads from html/zh. The es
        // locale loads a single file from the assets root, and every other locale loads the
        // English file from there.
        when (LanguageUtil.getLocaleName()) {
            "simple_chinese" -> {
                if (Partner360LibraryApplication.isIsFiveGSail()) {
                    mBinding.webViewOfSdk.loadUrl("file:///android_asset/html/zh/list_of_SDKs_fivegsail.html")
                } else {
                    mBinding.webViewOfSdk.loadUrl("file:///android_asset/html/zh/list_of_SDKs.html")
                }
            }
            "es" -> mBinding.webViewOfSdk.loadUrl("file:///android_asset/list_of_SDKs_es.html")
            else -> mBinding.webViewOfSdk.loadUrl("file:///android_asset/list_of_SDKs_en.html")
        }
    }
}

/*
 * Shows the information-collection page bundled in the APK assets inside a WebView. initData
 * chooses the page from two inputs. The use_oepb_icon string resource selects the fivegsail
 * variant, and the locale name selects the zh, es or en folder.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.webkit.WebChromeClient
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityCollectionInformationBinding

class NewCollectionInfoActivity : BaseActivity<NewActivityCollectionInformationBinding>() {

    /**
     * Read once when the instance is constructed, so a language change applies only to a new
     * instance of this screen.
     */
    private val mLocalName = LanguageUtil.getLocaleName()

    override fun layoutResId(): Int {
        return R.layout.new_activity_collection_information
    }

    override fun initView(bundle: Intent?) {
    }

    override fun initData() {
        mBinding.webViewCollectInfo.apply {
            webChromeClient = WebChromeClient()
            settings.setGeolocationEnabled(false)
            settings.allowContentAccess = false
            settings.textZoom = 100
        }
        // toBoolean yields true only for the text "true" in any letter case, and any other
        // resource value loads the standard page. Example: locale "es" with the flag false loads
        // html/es/collection_of_information.html.
        if (Partner360LibraryApplication.getAppContext().resources.getString(R.string.use_oepb_icon).toBoolean()) {
            when (mLocalName) {
                "simple_chinese" -> mBinding.webViewCollectInfo.loadUrl("file:///android_asset/html/zh/collection_of_information_fivegsail.html")
                "es" -> mBinding.webViewCollectInfo.loadUrl("file:///android_asset/html/es/collection_of_information_fivegsail.html")
                else -> mBinding.webViewCollectInfo.loadUrl("file:///android_asset/html/en/collection_of_information_fivegsail.html")
            }
        } else {
            when (mLocalName) {
                "simple_chinese" -> mBinding.webViewCollectInfo.loadUrl("file:///android_asset/html/zh/collection_of_information.html")
                "es" -> mBinding.webViewCollectInfo.loadUrl("file:///android_asset/html/es/collection_of_information.html")
                else -> mBinding.webViewCollectInfo.loadUrl("file:///android_asset/html/en/collection_of_information.html")
            }
        }
    }
}

/*
 * Shows the app version on the about screen and opens five detail screens from their rows:
 * features, privacy, user agreement, SDK list and information collection. initData fills the
 * version label and wires each row to pass its target activity class to ActivityManager.start.
 * Every handler first goes through isClickAllowed, which debounces against the lastClickTime value
 * imported from the library util package.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityAboutBinding
import com.huawei.partner360phone.util.ActivityManager

class NewAboutActivity : BaseActivity<NewActivityAboutBinding>() {

    override fun layoutResId(): Int {
        return R.layout.new_activity_about
    }

    override fun initView(bundle: Intent?) {
    }

    override fun initData() {
        // The version string resource is a format pattern, and the name returned by
        // CommonUtils.getVersionName is substituted into it.
        mBinding.aboutLogo.text = String.format(
            resources.getString(R.string.version),
            CommonUtils.getVersionName(this)
        )

        mBinding.features.setOnClickListener {
            if (isClickAllowed()) {
                ActivityManager.start(NewFeaturesActivity::class.java)
            }
        }

        mBinding.toPrivacy.setOnClickListener {
            if (isClickAllowed()) {
                ActivityManager.start(NewPrivacyActivity::class.java)
            }
        }
        mBinding.userAgreement.setOnClickListener {
            if (isClickAllowed()) {
                ActivityManager.start(UserAgreementActivity::class.java)
            }
        }

        mBinding.listOfSDK.setOnClickListener {
            if (isClickAllowed()) {
                ActivityManager.start(NewListOfSDKActivity::class.java)
            }
        }

        mBinding.collectionOfInformation.setOnClickListener {
            if (isClickAllowed()) {
                ActivityManager.start(NewCollectionInfoActivity::class.java)
            }
        }
    }

    /**
     * Debounces clicks: returns false when the previous click happened less than 500 ms ago.
     * The shared last-click timestamp is updated on every call.
     */
    private fun isClickAllowed(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // A zero stamp counts as no earlier click. The stamp moves even on rejected taps, so
        // clicks at 1000, 1400 and 1800 ms let only the first through, because each gap is 400 ms.
        val allowed = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
        lastClickTime = currentTimeMillis
        return allowed
    }

    companion object {
        var isShowUpdate = false
    }
}

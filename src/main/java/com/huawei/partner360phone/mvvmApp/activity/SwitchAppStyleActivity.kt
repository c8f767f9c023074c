/*
 * Lets the user choose between two app color styles and stores the choice under KEY_APP_STYLE (2
 * is blue, 1 is red, 2 by default). initView checks the stored style and sizes the preview images.
 * Each change of selection saves the style and refreshes the tool web URL for the user's tenants.
 * It then relaunches NewHomeActivity in a fresh task with the USER_NO_PERMISSION flag read in
 * initView.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import androidx.core.content.ContextCompat
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.dp2px
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivitySwitchAppStyleBinding

/**
 * APP主题颜色选择Activity
 */
class SwitchAppStyleActivity : BaseActivity<ActivitySwitchAppStyleBinding>() {

    companion object {
        private const val RADIO_IMAGE_WIDTH = 359
        private const val RADIO_IMAGE_HEIGHT = 188
        private const val RADIO_BUTTON_MARGIN = 16
    }

    /**
     * Read when the activity is constructed; the cast expects the stored value to be an Int.
     */
    private var appStyle = PhxShareUtil.getShareValue("KEY_APP_STYLE", 2) as Int
    private var noPermission = false

    override fun layoutResId(): Int {
        return R.layout.activity_switch_app_style
    }

    override fun initData() {
        mBinding.rgAppStyle.setOnCheckedChangeListener { radioGroup, checkedId ->
            when (checkedId) {
                R.id.rb_blue_style -> {
                    appStyle = 2
                }
                R.id.rb_red_style -> {
                    appStyle = 1
                }
            }
            PhxShareUtil.putShareValue("KEY_APP_STYLE", appStyle)
            val userInfo = PhxShareUtil.getUserInfo()
            if (userInfo != null) {
                PhxShareUtil.saveToolWebUrl(userInfo.tenants?.toMutableList(), userInfo.defaultTenantId)
            }

            Intent(this, NewHomeActivity::class.java).run {
                putExtra("USER_NO_PERMISSION", noPermission)
                // Clearing the task removes every existing activity, so home is built again under
                // the new style.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(this)
            }
        }
    }

    override fun initView(intent: Intent?) {
        noPermission = intent?.getBooleanExtra("USER_NO_PERMISSION", false) ?: false
        if (appStyle == 1) {
            mBinding.rbRedStyle.isChecked = true
        } else if (appStyle == 2) {
            mBinding.rbBlueStyle.isChecked = true
        }

        setRadioImageSize()
    }

    private fun setRadioImageSize() {
        // The preview width is the screen width minus 16dp, and the height keeps the 359:188 ratio
        // with integer division. Example: 1080px at 3x density gives 1032 wide and 1032*188/359 =
        // 540 high.
        val usedWidth: Int = (PhoneUtils.getScreenWidth(this) ?: 0) - RADIO_BUTTON_MARGIN.dp2px()
        val usedHeight = usedWidth * RADIO_IMAGE_HEIGHT / RADIO_IMAGE_WIDTH

        var drawable = ContextCompat.getDrawable(this, R.drawable.selector_classic_blue)
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds must be set
        // before the call or the image will not size correctly.
        drawable?.setBounds(0, 0, usedWidth, usedHeight)
        mBinding.rbBlueStyle.setCompoundDrawables(null, drawable, null, null)

        drawable = ContextCompat.getDrawable(this, R.drawable.selector_huawei_red)
        drawable?.setBounds(0, 0, usedWidth, usedHeight)
        mBinding.rbRedStyle.setCompoundDrawables(null, drawable, null, null)
    }

}

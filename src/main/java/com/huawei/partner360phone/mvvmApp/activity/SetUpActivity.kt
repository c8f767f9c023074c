/*
 * Drives a settings screen: each clickable row goes through one shared click throttle before it
 * finishes the screen, opens another screen or shows a dialog. The push switch is restored from
 * saved preferences and both applies and stores each change. An update check runs from checkUpdate
 * through checkUpdateUi to the view model callback and then showDialog, which records the outcome
 * in the companion flag isShowUpdate. Sign-out shows a loading dialog, asks the view model to log
 * out, and the logoutStatus observer closes that dialog and opens login on success.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import androidx.activity.viewModels
import cn.jpush.android.api.JPushInterface
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvmbean.UpdateInfoData
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.view.LoadingDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivitySetUpBinding
import com.huawei.partner360phone.fragment.UpdateDialogFragment
import com.huawei.partner360phone.mvvmApp.viewModel.SetUpViewModel
import com.huawei.partner360phone.mvvmApp.viewModel.UpdateViewModel
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.view.AccountDeletionDialog

class SetUpActivity : BaseActivity<ActivitySetUpBinding>() {
    private val setUpViewModel by viewModels<SetUpViewModel>()
    private val mUpdateViewModel by viewModels<UpdateViewModel>()

    private val accountDeletionDialog: AccountDeletionDialog by lazy { AccountDeletionDialog(this) }

    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Read once in initView and passed on unchanged to LanguageActivity under the same extra key.
     */
    private var noPermission = false

    override fun layoutResId(): Int {
        return R.layout.activity_set_up
    }

    override fun initView(intent: Intent?) {
        // A null intent or a missing extra both give false.
        noPermission = intent?.getBooleanExtra("USER_NO_PERMISSION", false) ?: false
    }

    /**
     * Created on the first check-update click, so a checkUpdate call made before that click shows
     * no loading dialog.
     */
    private var mUpdateLoadDialog: LoadingDialog? = null
    fun checkUpdate() {
        if (!PxNetworkUtils.hasInternet(this)) {
            CommonUtils.showToast(this, resources.getString(R.string.app_network_error))
            return
        }
        // Refuses a new check while UpdateDialogFragment reports a download in progress.
        if (UpdateDialogFragment.isIsDowning()) {
            CommonUtils.showToast(this, resources.getString(R.string.apk_downloading))
            return
        }
        mUpdateLoadDialog?.show()
        checkUpdateUi()
    }

    private fun checkUpdateUi() {
        if (PxNetworkUtils.hasInternet(this)) {
            // Both callbacks dismiss the loading dialog before showing their result.
            mUpdateViewModel.getUpdateInfo(object : UpdateViewModel.UpdateListener {
                override fun onUpdateInfo(updateInfo: UpdateInfoData) {
                    PhX.log().i(TAG, "checkUpdateUi getUpdateInfo onUpdateInfo")
                    mUpdateLoadDialog?.dismiss()
                    showDialog(updateInfo)
                }

                // A failed request gives the same toast as being up to date and clears
                // isShowUpdate.
                override fun onFailure() {
                    isShowUpdate = false
                    mUpdateLoadDialog?.dismiss()
                    PhX.log().e(TAG, "checkUpdateUi getUpdateInfo onFailure")
                    CommonUtils.showToast(this@SetUpActivity, getString(R.string.latest_version))
                }
            })
        }
    }

    fun showDialog(updateInfo: UpdateInfoData) {
        val versionCode = updateInfo.updateVersionCode.toLong()
        // Example: a fetched code of 120 against an installed 120 gives the up-to-date toast,
        // while 121 opens the update dialog.
        if (versionCode <= UpdateDialogFragment.getAppVersionCode()) {
            isShowUpdate = false
            CommonUtils.showToast(this@SetUpActivity, getString(R.string.latest_version))
        } else {
            isShowUpdate = true
            val instance = UpdateDialogFragment.getInstance(updateInfo)
            // The lambda passed to show dismisses this same fragment instance.
            instance.show(supportFragmentManager) { instance.dismiss() }
        }
    }

    /**
     * Throttles clicks: returns false when the previous click was less than [CLICK_INTERVAL] ms ago.
     */
    private fun isClickAllowed(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // lastClickTime is the library's top-level property, not a field of this activity. It is
        // overwritten even on rejected clicks, so taps at 1000, 1300 and 1600 ms allow only the
        // first, because each gap is 300 ms.
        val allowed = lastClickTime == 0L || currentTimeMillis - lastClickTime >= CLICK_INTERVAL
        lastClickTime = currentTimeMillis
        return allowed
    }

    override fun initData() {
        mBinding.ivBack.setOnClickListener {
            if (isClickAllowed()) {
                finish()
            }
        }
        mBinding.rlAccountInformation.setOnClickListener {
            if (isClickAllowed()) {
                ActivityManager.startAccount(2)
            }
        }
        mBinding.rlLanguage.setOnClickListener {
            if (isClickAllowed()) {
                ActivityManager.start(
                    LanguageActivity::class.java,
                    mapOf("USER_NO_PERMISSION" to noPermission)
                )
            }
        }

        // Defaults to true when no value has been saved yet.
        val isPushSwitchOpen = PhxShareUtil.getShareValue("KEY_PUSH_SWITCH", true)
        // Set before the listener is attached, so restoring the saved state does not call JPush or
        // write the preference again.
        mBinding.scPushMessage.setChecked(isPushSwitchOpen)
        mBinding.scPushMessage.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                JPushInterface.resumePush(this)
            } else {
                JPushInterface.stopPush(this)
            }
            // Saved after the JPush call, so the switch reopens in the state last chosen.
            PhxShareUtil.putShareValue("KEY_PUSH_SWITCH", isChecked)
        }

        mBinding.scMobileNetwork.setOnCheckedChangeListener { _, _ -> }
        mBinding.tvVersionName.text = String.format(
            resources.getString(R.string.version),
            CommonUtils.getVersionName(this@SetUpActivity)
        )
        mBinding.rlCheckUpdate.setOnClickListener {
            if (isClickAllowed()) {
                // Built once and reused on later clicks; the text is set before checkUpdate shows
                // it.
                if (mUpdateLoadDialog == null) {
                    mUpdateLoadDialog = LoadingDialog(this@SetUpActivity)
                }
                mUpdateLoadDialog?.setLoadingText(resources?.getString(R.string.app_checking))
                checkUpdate()
            }
        }

        mBinding.rlAccountDeletion.setOnClickListener {
            if (isClickAllowed()) {
                accountDeletionDialog.show()
            }
        }

        mBinding.tvSignOut.setOnClickListener {
            if (isClickAllowed()) {
                // Created lazily and reused; the logoutStatus observer dismisses it.
                if (mLoadingDialog == null) {
                    mLoadingDialog = LoadingDialog(this@SetUpActivity)
                }
                mLoadingDialog?.setLoadingText(resources?.getString(R.string.app_logout))
                mLoadingDialog?.show()

                setUpViewModel.logOutUniportalNew()
            }
        }

        mBinding.rlLogoutService.setOnClickListener {
            if (isClickAllowed()) {
                ActivityManager.start(DeregisterServiceActivity::class.java)
            }
        }

        // Every emission dismisses the loading dialog, but only true navigates to login; false or
        // null leaves the user on this screen.
        setUpViewModel.logoutStatus.observe(this) {
            if (it == true) {
                ActivityManager.startLogin(mapOf(), true)
            }
            mLoadingDialog?.dismiss()
        }
    }

    companion object {
        private const val TAG = "SetUpActivity"
        private const val CLICK_INTERVAL = 500L

        /**
         * Set true only when showDialog finds a newer version code, and cleared on failure or when
         * already current.
         */
        var isShowUpdate = false
    }
}

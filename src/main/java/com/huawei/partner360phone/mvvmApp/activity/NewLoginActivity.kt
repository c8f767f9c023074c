/*
 * Runs the sign-in screen. Text watchers on the account and password fields keep the login button
 * disabled until both fields hold text. The button's debounced listener calls login2, which checks
 * the network and the fields before starting a username and password sign-in. initEvent then
 * reacts to the sign-in info by storing the mtoken and requesting the session token. Every message
 * from the view model's errorMessage closes the loading dialog, and any message other than
 * "LOGIN_SUCCESS" is shown as a toast. Pads get resized widgets on configuration changes, and back
 * must be pressed twice within 2 seconds to leave.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import app.base.phone.callback.LoginFailureHandler
import app.base.phone.callback.SFLoginHandler
import app.base.phone.utils.LoginCallback
import app.base.phone.utils.SFLoginCallback
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.cbg.phoenix.login.cache.MTokenManager
import com.huawei.cbg.phoenix.login.logic.IPhxLoginLogic
import com.huawei.cbg.phoenix.login.logic.bean.PhxSFLoginInfo
import com.huawei.partner360.fivegsail.R
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360library.util.dp2px
import com.huawei.partner360phone.databinding.NewActivityLoginBinding
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.LoginUtil
import com.huawei.partner360phone.viewmodel.LoginViewModel
import common.android.support.ui.utils.DensityUtils

/**
 * Shares its binding and view model with the nested listeners and the companion login2, which
 * reach them through mBinding and getViewModel.
 */
class NewLoginActivity : BaseActivity<NewActivityLoginBinding>() {

    /**
     * Scoped to this activity by viewModels(), so initEvent, login2 and the failure handlers all
     * work on the same LoginViewModel instance.
     */
    private val viewModelDelegate: LoginViewModel by viewModels()
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * exit toast.
     */
    private var lastBackPressTime: Long = 0L

    /**
     * 初始化视图和逻辑
     * @param intent Intent?
     */
    override fun initView(intent: Intent?) {
        window.statusBarColor = Color.TRANSPARENT
        // Kotlin's toBoolean gives true only for "true" in any letter case, so any other resource
        // text turns the white-list check off.
        viewModelDelegate.whiteListCheckEnabled = resources.getString(R.string.need_check_white_list).toBoolean()
        mBinding.tvVersion.text = String.format(resources.getString(R.string.app_current_version), CommonUtils.getVersionName(this))
        // Each watcher reads the other field before it enables the button, so typing in either
        // field updates the button state.
        mBinding.loginInfoViewAccount.getEtLogin().addTextChangedListener(AccountTextWatcher(mBinding))
        mBinding.loginInfoViewPwd.getEtLogin().addTextChangedListener(PasswordTextWatcher(mBinding))
        // Taps less than 500 ms after the last recorded click are ignored, as traced in
        // LoginClickListener.
        mBinding.btnLogin.setOnClickListener(LoginClickListener(500L, this))

    }

    override fun initData() {
    }

    /**
     * 返回按钮点击事件处理
     */
    override fun onBackPressed() {
        // Example: a press at 10000 ms records the time and shows the toast. A second press at
        // 11500 ms is 1500 ms later, so the else branch runs. A press at 12500 ms would count as a
        // new first press.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis()
            CommonUtils.showToast(this, R.string.app_exit)
            return
        } else {
            // After finishAll, control falls out of the if statement into super.onBackPressed, so
            // the default back handling also runs.
            ActivityManager.finishAll()
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val view: NewActivityLoginBinding = mBinding
        // True for every phone that is not foldable, and for a foldable only when the display
        // height is at most 1600 px. For example, a foldable reporting 2200 px counts as outside
        // the magic window and gets the larger sizes.
        val isInMagicWindow =
            (!PhoneUtils.isFoldPhone()) || (Partner360LibraryApplication.getAppContext().resources.displayMetrics.heightPixels <= 1600)
        val isPad = PhoneUtils.isPad()
        val isFolderPhone = PhoneUtils.isFoldPhone()
        PhX.log().d(
            "ScreenAdapterUtil", "initInMagicWindow--> isInMagicWindow:${isInMagicWindow}" +
                    ",isPad:${isPad}" +
                    ",isFolderPhone:${isFolderPhone}"
        )
        // Only pads are resized. Other devices keep the sizes from the layout XML.
        if (isPad) {
            val logoParam = view.ivLoginLogo.layoutParams
            val viewAccountParam = view.loginInfoViewAccount.layoutParams
            val viewPwdParam = view.loginInfoViewPwd.layoutParams
            val buttonLoginParam = view.btnLogin.layoutParams

            if (isInMagicWindow) {
                // The logo stays square because its width copies its height, and the two input
                // views always share one width.
                logoParam.height = dp2px(220)
                logoParam.width = logoParam.height

                viewAccountParam.width = dp2px(407)
                viewPwdParam.width = viewAccountParam.width

                buttonLoginParam.width = dp2px(325)
                buttonLoginParam.height = dp2px(60)
            } else {
                logoParam.height = dp2px(275)
                logoParam.width = logoParam.height

                viewAccountParam.width = dp2px(510)
                viewPwdParam.width = viewAccountParam.width

                buttonLoginParam.width = dp2px(408)
                buttonLoginParam.height = dp2px(75)
            }
            // 手动重新设置布局参数
            view.ivLoginLogo.layoutParams = logoParam
            view.loginInfoViewAccount.layoutParams = viewAccountParam
            view.loginInfoViewPwd.layoutParams = viewPwdParam
            view.btnLogin.layoutParams = buttonLoginParam
        }
    }

    /**
     * 观察 ViewModel，统一处理所有错误消息
     */
    override fun initEvent() {
        // Only a login info code of 1 starts the follow-up request. The sign-in's mtoken is
        // exchanged for the session token, and the password typed now is handed to the callback.
        PhX.module(IPhxLoginLogic::class.java).getSFLoginInfo().observe(this) { loginInfo: PhxSFLoginInfo? ->
            if (loginInfo != null && 1 == loginInfo.code) {
                showLoading(resources.getString(R.string.app_logining))
                val viewModel = getViewModel()
                val password = mBinding.loginInfoViewPwd.getLoginText()
                val failureHandler = LoginFailureHandler(viewModel, this)
                // With no connection, the failure handler receives the network error text and no
                // token request is sent. The loading dialog stays until errorMessage emits.
                if (!PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())) {
                    failureHandler.onLoginFailed(Partner360LibraryApplication.getAppContext().resources.getString(R.string.app_network_error))
                } else {
                    // The mtoken must be stored before getToken runs, because the token request
                    // comes right after it.
                    TokenUtil.setMtoken(MTokenManager.getMToken())
                    LoginUtil.getToken(LoginCallback(password, failureHandler))
                }
            }
        }
        // Every emission dismisses the loading dialog, "LOGIN_SUCCESS" included. Any other value
        // is treated as text to show.
        getViewModel().errorMessage.observe(this) {
            dismissLoading()
            if ("LOGIN_SUCCESS" != it) {
                with(mBinding) {
                    loginInfoViewPwd.clearFocus()
                    // toggleSoftInput flips the keyboard state, so it is called only while the
                    // keyboard is showing, to avoid opening it.
                    if (DensityUtils.isKeyboardShowing(this@NewLoginActivity)) {
                        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
                CommonUtils.showToast(this, it)
            }
        }
    }

    /**
     * 获取布局 ID
     * @return Int
     */
    override fun layoutResId(): Int = R.layout.new_activity_login

    /**
     * 账户文本变化监听器
     */
    private class AccountTextWatcher(private val binding: NewActivityLoginBinding) : TextWatcher {
        /**
         * 文本改变前调用（未使用）
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * 文本改变时调用
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Text in the account field enables the button only when the password also has text,
            // and leaves it unchanged otherwise. An empty account always disables it. The check is
            // isNotEmpty, so whitespace alone counts as text here.
            if (s?.isNotEmpty() == true) {
                binding.loginInfoViewAccount.showRightIcon()
                val loginText = binding.loginInfoViewPwd.getLoginText()
                if (loginText.isNotEmpty()) {
                    binding.btnLogin.setBackgroundResource(R.drawable.login)
                    binding.btnLogin.isEnabled = true
                }
            } else {
                binding.loginInfoViewAccount.hideRightIcon()
                binding.btnLogin.setBackgroundResource(R.drawable.unlogin)
                binding.btnLogin.isEnabled = false
            }
        }

        /**
         * 文本改变后调用（未使用）
         */
        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * 密码文本变化监听器
     */
    private class PasswordTextWatcher(private val binding: NewActivityLoginBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Mirrors AccountTextWatcher with the roles swapped: text here needs a non-empty
            // account to enable the button, and clearing this field always disables it.
            if (s?.isNotEmpty() == true) {
                binding.loginInfoViewPwd.showRightIcon()
                val loginText = binding.loginInfoViewAccount.getLoginText()
                if (loginText.isNotEmpty()) {
                    binding.btnLogin.setBackgroundResource(R.drawable.login)
                    binding.btnLogin.isEnabled = true
                }
            } else {
                binding.btnLogin.setBackgroundResource(R.drawable.unlogin)

                binding.loginInfoViewPwd.hideRightIcon()
                binding.btnLogin.isEnabled = false
            }

        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * 登录按钮点击处理
     */
    private class LoginClickListener(private val interval: Long, private val activity: NewLoginActivity) : View.OnClickListener {
        /**
         * Runs on every tap. The shared lastClickTime decides whether login2 is reached.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = com.huawei.partner360library.util.lastClickTime
            var isFastClick = false
            // Timestamps come from the shared lastClickTime, so a click recorded
            // elsewhere also counts, and 0 means no click yet. The time is stored even for a
            // suppressed tap, so a chain of taps each under the interval stays suppressed: taps at
            // 1000, 1300 and 1700 ms with a 500 ms interval log in only at 1000.
            if (lastClickTime != 0L && currentTime - lastClickTime < interval) {
                isFastClick = true
            }
            com.huawei.partner360library.util.lastClickTime = currentTime
            if (!isFastClick) {
                login2(activity)
            }
        }
    }

    /**
     * 获取 ViewModel 实例
     * @return LoginViewModel
     */
    fun getViewModel(): LoginViewModel = viewModelDelegate

    companion object {
        /**
         * 登录逻辑
         * @param activity NewLoginActivity
         */
        @JvmStatic
        fun login2(activity: NewLoginActivity) {
            // The checks run in order: network first, then blank fields, then sign-in. A failed
            // check returns before the loading dialog appears.
            val viewModel = activity.getViewModel()
            val account = activity.mBinding.loginInfoViewAccount.getLoginText()
            val password = activity.mBinding.loginInfoViewPwd.getLoginText()
            if (!PxNetworkUtils.hasInternet(activity)) { // 网络处理
                CommonUtils.showToast(activity, R.string.app_network_error)
                return
            }

            // isNullOrBlank also rejects whitespace-only input, which the watchers accept. For
            // example, an account of "  " enables the button, but login2 only logs an error here
            // and shows no message to the user.
            if (account.isNullOrBlank() || password.isNullOrBlank()) {
                PhX.log().e(viewModel.LOG_TAG, "can not login, account or password is empty")
                return
            } else {
                // The password goes both to the sign-in call and into SFLoginCallback, and the
                // SFLoginHandler gets the shared view model and this activity.
                PhX.account().loginSFByUserName(account, password, SFLoginCallback(activity, password, SFLoginHandler(viewModel, activity)))
            }
            // Reached only after the sign-in call has been issued, so the loading dialog is shown
            // just for a real attempt and is closed later by the errorMessage observer.
            activity.showLoading(activity.resources.getString(R.string.app_logining))
        }
    }

}

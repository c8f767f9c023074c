/*
 * Runs the login screen. On start, or again after a network change, it stores the launch extras in
 * LoginProcessViewModel and then takes one of three paths: a tourist login, an auto-login from a
 * saved login, or an embedded SaaS login fragment. Each path first switches the shared views
 * (relativeLayout, saasLoginContainer, btnLogin, the loading view and tvTips) to a loading,
 * login-page or no-network layout. Results come back through the view model's localLoginResult,
 * whose observer falls back to the login page or the no-network layout. Without a connection, the
 * screen only offers a retry that restarts NewSplashActivity.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.cbg.phoenix.util.network.CookieUtils
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.partner360library.login.PhxSaasLoginFragment
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360library.util.UIUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.UniportalActivityLoginBinding
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.LoginUtil
import com.huawei.partner360phone.viewmodel.LoginProcessViewModel

class LoginProcessActivity : BaseActivity<UniportalActivityLoginBinding>() {
    /**
     * Shared by every login path. initData receives the launch extras, and phxSaaSLogin is read by
     * updateNoMTokenUi and onBackPressed.
     */
    private val processViewModel: LoginProcessViewModel by viewModels()

    /**
     * 初始化布局
     * @return R.layout.uniportal_activity_login
     */
    override fun layoutResId(): Int {
        return R.layout.uniportal_activity_login
    }

    override fun needObserveNetworkChange(): Boolean {
        return true
    }
    override fun refreshPageWithNetworkChange() {
        // Reruns the whole login flow, reading the intent extras again and choosing a login path
        // again.
        initLogin()
    }

    override fun initView(intent: Intent?) {
    }

    override fun initData() {
        // Without a connection no login is tried; the no-network layout waits for a retry tap or a
        // network change.
        if (!PxNetworkUtils.hasInternet(this@LoginProcessActivity)) {
            updateNoNetUi()
            return
        }
        initLogin()
    }

    private fun checkResource() {
        // 首先读取统一的变量
        val jumpUrl = intent?.getStringExtra("ADV_DESTINATION") ?: ""
        // Missing extras, or a null intent, give empty strings for the text values and -1 for
        // RESOURCE_TYPE. All four values are stored before uniPortalLogin starts any login.
        val resourcePara = intent?.getStringExtra("RESOURCE_PARAM") ?: ""
        val resourceType = intent?.getIntExtra("RESOURCE_TYPE", -1) ?: -1
        val pushTitle = intent?.getStringExtra("PUSH_TITLE") ?: ""
        processViewModel.initData(jumpUrl, resourcePara, resourceType, pushTitle)
    }

    override fun initStatusBarColor() {
        UIUtils.setStatusBarColor(this, R.color.all_white)
    }


    private fun initLogin() {
        // Register the observer before any login call, so a result posted while logging in is
        // still delivered. It is registered once: a network change calls initLogin again.
        if (!processViewModel.localLoginResult.hasObservers()) {
            observeLoginResult()
        }
        // 检查资源类型和资源参数，先需要保存到viewModel里面,
        checkResource()

        uniPortalLogin()
    }

    private fun observeLoginResult() {
        processViewModel.localLoginResult.observe(this) {
            // The emitted value is not read, so every emission ends in one of three layouts: no
            // network gives the no-network layout, and no saved login gives the login page.
            // Otherwise both tokens are cleared, the login page is shown and a login-failed toast
            // appears.
            if (!PxNetworkUtils.hasInternet(this@LoginProcessActivity)) {
                updateNoNetUi()
                return@observe
            }
            if (!LoginUtil.isLogin()) {
                updateNoMTokenUi()
                return@observe
            }
            TokenUtil.setMtoken("")
            TokenUtil.setToken("")
            updateNoMTokenUi()
            CommonUtils.showToast(this@LoginProcessActivity, R.string.app_login_failed)
        }
    }

    private fun showLoginLoading() {
        mBinding.relativeLayout.visibility = View.VISIBLE
        mBinding.saasLoginContainer.visibility = View.GONE
        mBinding.btnLogin.visibility = View.GONE
        mBinding.partnerDialogLoadingView.visibility = View.VISIBLE
        mBinding.tvTips.visibility = View.VISIBLE
        mBinding.tvTips.setText(R.string.check_login_info)
        showLoadingView()
    }
    private fun uniPortalLogin() {
        // Tourist mode is checked first, so it wins even when a saved login exists.
        if (touristMode()) {
            showLoginLoading()
            processViewModel.touristLogin(null)
            return
        }
        if (LoginUtil.isLogin()) {
            showLoginLoading()
            // Passed false here, while updateNoMTokenUi passes true when it starts the same call
            // next to the login page.
            processViewModel.autoLoginNew(this@LoginProcessActivity, false)
        } else {
            updateNoMTokenUi()
        }
    }

    private fun updateNoMTokenUi() {
        CookieUtils.removeAllCookie()
        mBinding.relativeLayout.visibility = View.VISIBLE
        mBinding.saasLoginContainer.visibility = View.VISIBLE
        mBinding.btnLogin.visibility = View.GONE
        mBinding.partnerDialogLoadingView.visibility = View.VISIBLE
        mBinding.tvTips.visibility = View.VISIBLE
        mBinding.tvTips.setText(R.string.check_login_info)
        // initConfig runs before the transaction, which expects phxSaaSLogin to be set. The !!
        // throws if it is still null.
        processViewModel.initConfig()
        // 创建登录
        val transaction = supportFragmentManager.beginTransaction()
        // replace rather than add, so a repeated call, such as after a network change, swaps the
        // fragment in saas_login_container instead of stacking a second one.
        transaction.replace(R.id.saas_login_container,
            processViewModel.phxSaaSLogin!!.loginFragment)
        transaction.commit()
        // 自动登录
        processViewModel.autoLoginNew(this@LoginProcessActivity, true)
        // The layout follows the page's progress. Started shows the tip over the page, finished
        // hides the tip area, and success hides the page and shows the checking tip. Failure shows
        // the page with the button. All callbacks except onFailure post their view changes through
        // PxThreadUtils.runOnUiThread.
        processViewModel.phxSaaSLogin?.loginFragment?.registerMUpdateUiCallback(object :
            PhxSaasLoginFragment.UpdateUiCallback<String> {
            override fun onSuccess() {
                PhX.log().i("LoginProcessActivity_", "updateNoMTokenUi onSuccess")
                PxThreadUtils.runOnUiThread {
                    mBinding.relativeLayout.visibility = View.VISIBLE
                    mBinding.saasLoginContainer.visibility = View.GONE
                    mBinding.btnLogin.visibility = View.GONE
                    mBinding.partnerDialogLoadingView.visibility = View.VISIBLE
                    mBinding.tvTips.setText(R.string.check_login_info)
                    mBinding.tvTips.visibility = View.VISIBLE
                }
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                PhX.log().e("LoginProcessActivity_", "updateNoMTokenUi onFailure")
                mBinding.relativeLayout.visibility = View.GONE
                mBinding.saasLoginContainer.visibility = View.VISIBLE
                mBinding.btnLogin.visibility = View.VISIBLE
                mBinding.partnerDialogLoadingView.visibility = View.VISIBLE
                mBinding.tvTips.visibility = View.INVISIBLE
            }

            override fun onPageFinished() {
                PxThreadUtils.runOnUiThread {
                    PhX.log().i("LoginProcessActivity_", "updateNoMTokenUi onPageFinished")
                    mBinding.relativeLayout.visibility = View.GONE
                    mBinding.saasLoginContainer.visibility = View.VISIBLE
                    mBinding.btnLogin.visibility = View.GONE
                    mBinding.partnerDialogLoadingView.visibility = View.VISIBLE
                    mBinding.tvTips.visibility = View.INVISIBLE
                }
            }

            override fun onPageStarted() {
                PhX.log().i("LoginProcessActivity_", "updateNoMTokenUi onPageStarted")
                PxThreadUtils.runOnUiThread {
                    mBinding.relativeLayout.visibility = View.VISIBLE
                    mBinding.saasLoginContainer.visibility = View.VISIBLE
                    mBinding.btnLogin.visibility = View.GONE
                    mBinding.partnerDialogLoadingView.visibility = View.VISIBLE
                    mBinding.tvTips.visibility = View.VISIBLE
                    mBinding.tvTips.setText(R.string.check_login_info)
                }
            }
        })
    }

    private fun updateNoNetUi() {
        mBinding.relativeLayout.visibility = View.VISIBLE
        mBinding.saasLoginContainer.visibility = View.GONE
        mBinding.btnLogin.visibility = View.VISIBLE
        mBinding.tvTips.visibility = View.VISIBLE
        mBinding.tvTips.setText(R.string.check_network_settings)
        showLoadingView()
        mBinding.btnLogin.setOnClickListener {
            // 500ms内的重复点击不处理
            val currentTimeMillis = System.currentTimeMillis()
            // A tap passes when lastClickTime is 0. With taps at 1000 and 1300 ms, the 300 ms gap
            // is under 500, so the second tap is ignored. lastClickTime still becomes 1300, so a
            // third tap at 1700 is also ignored.
            val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (!canClick) {
                return@setOnClickListener
            }
            // Retry restarts from NewSplashActivity and closes this screen, rather than retrying
            // the login in place.
            ActivityManager.start(NewSplashActivity::class.java)
            ActivityManager.finish(LoginProcessActivity::class.java)
        }
    }

    // 不需要刷新cookie
    override fun needRefreshCookieTiming(): Boolean {
        return false
    }

    // 禁止截屏
    override fun forbidScreenShot(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // Back first navigates inside the embedded login page while it has history. If the login
        // or its fragment is null, or there is no history, the default back handling runs.
        if (processViewModel.phxSaaSLogin?.loginFragment?.canGoBack() == true) {
            processViewModel.phxSaaSLogin?.loginFragment?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come first: checkResource reads the activity's intent, so without it the
        // old extras would be stored again. No login starts here; only the stored extras change.
        setIntent(intent)
        checkResource()
    }
}

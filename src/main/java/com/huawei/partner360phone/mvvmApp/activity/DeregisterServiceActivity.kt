/*
 * Screen that asks the user to confirm deregistering the service. Submit shows a loading dialog
 * and calls deregisterService, which checks connectivity and then calls DeregisterServiceViewModel
 * with a listener. That listener dismisses the dialog and toasts the result. On success it also
 * calls ActivityManager.finishAll after 800 ms. Cancel just finishes the screen, and both buttons
 * debounce through one shared lastClickTime.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.view.LoadingDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityDeregisterServiceBinding
import com.huawei.partner360phone.mvvmApp.viewModel.DeregisterServiceViewModel
import com.huawei.partner360phone.util.ActivityManager

/**
 * 注销服务Activity
 *
 */
class DeregisterServiceActivity : BaseActivity<ActivityDeregisterServiceBinding>() {
    private val mDeregisterServiceViewModel: DeregisterServiceViewModel by viewModels()
    private var mLoadingDialog: LoadingDialog? = null
    companion object{
        private const val TAG = "DeregisterServiceActivity"
    }
    override fun layoutResId(): Int = R.layout.activity_deregister_service

    override fun initView(savedInstanceState: Intent?) {
        mBinding.logoutServiceSubmit.setOnClickListener {
            // 500ms 内的重复点击不处理
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is one shared value, so the two buttons debounce each other. For
            // example, submit at 1000 ms then cancel at 1300 ms gives 300 < 500, and the cancel is
            // ignored. A zero timestamp counts as no earlier click, so the first tap passes. The
            // timestamp is updated even for ignored taps.
            val isButtonValid = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (!isButtonValid) {
                return@setOnClickListener
            }
            // The dialog is created on the first submit and reused afterwards.
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog(this)
            }
            mLoadingDialog?.setLoadingText(this.resources?.getString(R.string.deregister_service))
            mLoadingDialog?.show()
            deregisterService()
        }
        mBinding.logoutServiceCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val isButtonValid = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (isButtonValid) {
                finish()
            }
        }
    }

    override fun initData() {

    }

    fun deregisterService() {
        val hasInternet = PxNetworkUtils.hasInternet(this)
        // Without a connection the dialog is closed and nothing else happens, and no message is
        // shown.
        if (!hasInternet) {
            mLoadingDialog?.dismiss()
            return
        }
        mDeregisterServiceViewModel.onDeregisterService(
            object : DeregisterServiceViewModel.DeregisterListener {
            override fun onSuccess() {
                PhX.log().i(TAG, "deregisterService onSuccess")
                mLoadingDialog?.dismiss()
                CommonUtils.showToast(
                    this@DeregisterServiceActivity,
                    getString(R.string.deregistration_success)
                )
                // Posted to the main looper, so finishAll runs on the UI thread 800 ms after the
                // success toast appears.
                Handler(Looper.getMainLooper()).postDelayed({
                    ActivityManager.finishAll()
                }, 800)
            }

            // Only the dialog and a toast change here. The screen stays open, so submit can be
            // tapped again.
            override fun onFailure() {
                mLoadingDialog?.dismiss()
                PhX.log().e(TAG, "deregisterService onFailure")
                CommonUtils.showToast(
                    this@DeregisterServiceActivity,
                    getString(R.string.deregistration_fail)
                )
            }
        })
    }
}

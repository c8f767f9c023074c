/*
 * Shows the tenants the user can request permission for and sends the request for the chosen one.
 * initData shows a loading dialog and asks the view model for the tenant list. The two LiveData
 * observers set in initEvent dismiss that dialog and then either fill the adapter or show an empty
 * view, and either finish the page or show a failure toast. The adapter holds the user's choice,
 * which the confirm button reads.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityApplyPermissionsBinding
import com.huawei.partner360phone.mvvmApp.adapter.ApplyPermissionsAdapter
import com.huawei.partner360phone.mvvmApp.viewModel.ApplyPermissionsViewModel
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

/**
 * 申请租户权限页面
 */
class ApplyPermissionsActivity : BaseActivity<ActivityApplyPermissionsBinding>() {

    private val mViewModel: ApplyPermissionsViewModel by viewModels()

    /**
     * Lazily created so it exists before initView attaches it. It also holds the selected tenant
     * id that the confirm button reads.
     */
    private val mAdapter: ApplyPermissionsAdapter by lazy { ApplyPermissionsAdapter(this) }

    override fun layoutResId(): Int {
        return R.layout.activity_apply_permissions
    }

    override fun initData() {
        showLoadingDialog()
        // The result arrives through mTenantListLiveData, whose observer dismisses the loading
        // dialog shown here.
        mViewModel.getAllApplyTenants(this)
    }

    override fun initView(intent: Intent?) {
        mBinding.rvApplyPermissions.run {
            val lm = MyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            lm.setCanScrollHorizontally(false)
            layoutManager = lm
            adapter = mAdapter
            setHasFixedSize(true)
        }
        mBinding.rvApplyPermissions.setHasFixedSize(true)
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.btnSure.setOnClickListener {
            // 防止 500ms 内重复点击
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is a top-level value imported from the library, not a field of this
            // activity. For example, a click at 1000 ms and another at 1300 ms gives a 300 ms gap,
            // so the second click is ignored.
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            // The time is stored even for ignored clicks. Taps at 1300 ms and then 1700 ms are
            // therefore both blocked, because each gap is under 500 ms.
            lastClickTime = currentTimeMillis
            if (!canClick) {
                return@setOnClickListener
            }

            val applyTenantId = mAdapter.applyTenantId
            // A null or blank id means no tenant is selected, so only a toast is shown and no
            // request is sent.
            if (applyTenantId.isNullOrBlank()) {
                CommonUtils.showToast(this, R.string.pls_apply_tenant)
                return@setOnClickListener
            }

            showLoadingDialog()
            mViewModel.applyForTenants(applyTenantId)
        }

        // 查询所有可选租户结果回调
        mViewModel.mTenantListLiveData.observe(this) { result ->
            dismissLoadingDialog()
            // A null or empty list hides both the confirm button and the list, then shows the
            // empty-tenants view instead.
            if (result.isNullOrEmpty()) {
                mBinding.btnSure?.run {
                    if (visibility != View.GONE) visibility = View.GONE
                }
                mBinding.rvApplyPermissions?.run {
                    if (visibility != View.GONE) visibility = View.GONE
                }

                mBinding.pageDefaultView.showEmptyTenantsView(
                    resources.getString(R.string.no_permission_tenant)
                )
            } else {
                mAdapter.setData(result)
                mBinding.btnSure?.run {
                    if (visibility != View.VISIBLE) visibility = View.VISIBLE
                }
                mBinding.pageDefaultView.hideDefaultView()
            }
        }

        // 申请权限结果回调
        mViewModel.mApplyTenantResultLiveData.observe(this) { result ->
            dismissLoadingDialog()
            // On success, a local broadcast with this action goes out in-process before the page
            // is finished through ActivityManager.
            if (result) {
                // 申请成功, 发送广播并关闭页面
                LocalBroadcastManager.getInstance(this@ApplyPermissionsActivity)
                    .sendBroadcast(Intent("com.huawei.partner360.APPLY_TENANT"))
                ActivityManager.finish(ApplyPermissionsActivity::class.java)
            } else {
                CommonUtils.showToast(
                    this,
                    resources.getString(R.string.apply_permission_fail)
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Screen metrics are refreshed first, so the adapter sees the new configuration when it is
        // flagged.
        ScreenAdapterUtil.initDeviceConfig(this)
        // 通知适配器配置已变化
        mAdapter.setOnConfigChanged(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter's data is released and any dialog still showing is dismissed as the page
        // goes away.
        mAdapter.clear()
        dismissLoadingDialog()
    }
}

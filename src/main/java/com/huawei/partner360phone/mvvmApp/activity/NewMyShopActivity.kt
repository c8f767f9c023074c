/*
 * Lists the signed-in user's tenants and handles the result of switching to one of them. initData
 * reads the stored user info and shows an empty view when there is no user or no tenants.
 * Otherwise it filters the tenants, binds them to a ShopAdapter in a vertical list and routes item
 * clicks to ShopItemClickListener. The view model's switchTenantResult then drives the rest:
 * success shows a toast, sends a local broadcast and closes other activities, while failure only
 * dismisses the loading dialog.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.content.res.Configuration
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvmbean.TenantInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.UIUtils
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityMyShopBinding
import com.huawei.partner360phone.mvvmApp.adapter.ShopAdapter
import com.huawei.partner360phone.mvvmApp.data.repository.MyShopRepository
import com.huawei.partner360phone.mvvmApp.viewModel.MyShopViewModel
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

/**
 *class desc:切换租户
 */
class NewMyShopActivity : BaseActivity<NewActivityMyShopBinding>() {
    /**
     * Created in initData only when the tenant list is non-empty, so it can stay null and later
     * calls use safe access.
     */
    private var mShopAdapter: ShopAdapter? = null

    /**
     * Activity-scoped view model whose factory supplies the shared MyShopRepository instance.
     */
    private val mShopViewModel: MyShopViewModel by viewModels {
        MyShopViewModel.ViewModelFactory(MyShopRepository.getInstance())
    }

    override fun layoutResId(): Int = R.layout.new_activity_my_shop

    override fun initView(intent: Intent?) {
    }

    override fun initData() {
        val shareUtil = PhxShareUtil
        val userInfo = shareUtil.getUserInfo()
        if (userInfo == null) {
            mBinding.pageDefaultView.showEmptyTenantsView(getString(R.string.no_shop))
        } else {
            val tenantList = userInfo.tenants
            // Null and empty lists both show the same empty view as a missing user, but here the
            // case is also logged.
            if (tenantList.isNullOrEmpty()) {
                mBinding.pageDefaultView.showEmptyTenantsView(getString(R.string.no_shop))
                PhX.log().e(TAG, "tenantList isNullOrEmpty ")
            } else {
                val mTenantList = ArrayList<TenantInfo>()
                tenantList.let {
                    // Worked example: ids [50, 7, 51] become [7], while a single tenant with id 50
                    // is kept as is.
                    if (it.size > 1) {
                        // 大于1个租户，列表页租户过滤id为50，51的租户
                        for (tenantInfo in it) {
                            if (tenantInfo.id != 50 && tenantInfo.id != 51) {
                                mTenantList.add(tenantInfo)
                            }
                        }
                    } else {
                        // 单个租户不过滤
                        mTenantList.addAll(it)
                    }
                }
                // The default view is hidden before the list is attached, so only the list shows.
                mBinding.pageDefaultView.hideDefaultView()
                mShopAdapter = ShopAdapter(mTenantList)
                val rvMyShop = mBinding.rvMyShop
                val adapter = mShopAdapter!!
                // Vertical, non-reversed layout with horizontal scrolling turned off.
                val manager = MyLinearLayoutManager(rvMyShop.context, RecyclerView.VERTICAL, false)
                manager.setCanScrollHorizontally(false)
                rvMyShop.layoutManager = manager
                rvMyShop.adapter = adapter
                rvMyShop.setHasFixedSize(true)
                mBinding.rvMyShop.setHasFixedSize(true)
                // The listener receives the same filtered list that was passed to the adapter.
                mShopAdapter?.setOnShopItemClickListener(ShopItemClickListener(mTenantList, this@NewMyShopActivity))
            }

            // Registered whenever user info exists, even with an empty tenant list; LiveData
            // delivers updates only while this activity's lifecycle is active.
            mShopViewModel.switchTenantResult.observe(this@NewMyShopActivity) {
                if (it) {
                    CommonUtils.showToast(this@NewMyShopActivity, R.string.app_switch_success)
                    dismissLoadingDialog()
                    // Other in-app receivers registered with LocalBroadcastManager for this action
                    // learn that the tenant changed.
                    val intent = Intent("com.huawei.partner360.SWITCH_TENANT")
                    LocalBroadcastManager.getInstance(this@NewMyShopActivity).sendBroadcast(intent)
                    // On a pad in magic window mode both NewHomeActivity and this activity are
                    // passed to ActivityManager.finishOther; otherwise only NewHomeActivity is
                    // passed.
                    if (PhoneUtils.isPad() && UIUtils.isInMagicWindow(this@NewMyShopActivity)) {
                        ActivityManager.finishOther(
                            NewHomeActivity::class.java,
                            NewMyShopActivity::class.java
                        )
                    } else {
                        ActivityManager.finishOther(NewHomeActivity::class.java)
                    }
                } else {
                    // On failure the list stays on screen and only the loading dialog is closed.
                    dismissLoadingDialog()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Screen config is recomputed and the adapter is flagged; safe access is needed because
        // the adapter may never have been created.
        ScreenAdapterUtil.initDeviceConfig(this)
        mShopAdapter?.setOnConfigChanged(true)
    }

    companion object {
        private const val TAG = "NewMyShopActivity"
    }
}

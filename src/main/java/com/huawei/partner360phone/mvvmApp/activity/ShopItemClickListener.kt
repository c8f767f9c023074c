package com.huawei.partner360phone.mvvmApp.activity

import androidx.lifecycle.ViewModelProvider
import com.huawei.partner360library.mvvmbean.TenantInfo
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.mvvmApp.adapter.ShopAdapter
import com.huawei.partner360phone.mvvmApp.data.repository.MyShopRepository
import com.huawei.partner360phone.mvvmApp.viewModel.MyShopViewModel

/**
 * A tap on a shop in the shop list makes it the default tenant, unless it already is; the
 * screen's view model reports the result.
 */
class ShopItemClickListener(
    private val tenants: List<TenantInfo>,
    private val activity: NewMyShopActivity
) : ShopAdapter.OnShopItemClickListener {
    override fun onShopItemClick(position: Int) {
        val tenant = tenants.getOrNull(position) ?: return
        if (tenant.id == PhxShareUtil.getUserInfo()?.defaultTenantId) {
            return
        }
        val viewModel = ViewModelProvider(
            activity, MyShopViewModel.ViewModelFactory(MyShopRepository.getInstance())
        )[MyShopViewModel::class.java]
        activity.showLoadingDialog()
        viewModel.switchTenantId(tenant.id)
    }
}

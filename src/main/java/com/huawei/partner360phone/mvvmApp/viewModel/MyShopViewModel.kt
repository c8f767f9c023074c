/*
 * Switches the user's default tenant on the server. On success, it updates the stored user info,
 * the advertisement check and the push tags to match the new tenant. The outcome goes to
 * switchTenantResult. A nested factory lets a ViewModelProvider build this class with its
 * repository.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.data.repository.MyShopRepository
import com.huawei.partner360phone.util.JPushUtil
import com.huawei.partner360phone.util.LoginUtil

class MyShopViewModel(private var repository: MyShopRepository): BaseViewModel() {

    val switchTenantResult: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun switchTenantId(tenantId: Int) {
        submit(getVerifyApiService().switchDefaultId(tenantId), {
            val defaultTenantId = it?.data
            switchTenantResult.value = true
            // The local updates run only when stored user info exists, yet true has already been
            // published either way.
            PhxShareUtil.getUserInfo()?.run {
                // If the server returns no id, the requested tenantId is stored instead, so
                // switching to 7 with null data stores 7.
                this.defaultTenantId = defaultTenantId ?: tenantId
                PhxShareUtil.saveUserInfo(this)
                LoginUtil.checkAdvertisement(this.defaultTenantId, true)
                // The push tag set holds just the new tenant id as a string.
                val tags = HashSet<String>()
                tags.add(this.defaultTenantId.toString())
                JPushUtil.setTags(tags, true)
            }
        }, {
            switchTenantResult.value = false
            // Only network errors get a toast. Other failures just publish false.
            if (it.message == "PARTNER360_NET_ERROR") {
                CommonUtils.showToast(Partner360LibraryApplication.getAppContext(),
                    R.string.app_network_error)
            }
        })
    }

    class ViewModelFactory(private val repository: MyShopRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that MyShopViewModel can be assigned to passes, and the cast to T is
            // unchecked. Other classes throw.
            if (modelClass.isAssignableFrom(MyShopViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MyShopViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}

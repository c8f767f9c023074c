package com.huawei.partner360phone.callback

import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.viewmodel.LoginViewModel

/**
 * Told how the sign-in for the user's tenant ended: with the tenant session in place the stored
 * user goes on to the default shop check (and from there home); a failure goes to the screen.
 */
class TenantInfoCallback(private val viewModel: LoginViewModel) : NetWorkUtil.OnCheckTokenListener {
    override fun onLoginWithTokenSuccess(token: String?) {
        PxThreadUtils.runOnUiThread {
            viewModel.checkIsChangeDefaultShop(PhxShareUtil.getUserInfo())
        }
    }

    override fun onLoginWithTokenFailed(token: String?) {
        viewModel.errorMessage.postValue(token)
    }
}

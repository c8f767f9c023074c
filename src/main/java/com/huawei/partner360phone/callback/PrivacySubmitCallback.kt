package com.huawei.partner360phone.callback

import android.content.Context
import app.base.phone.callback.LoginFailureHandler
import app.base.phone.utils.LoginCallback
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.LoginUtil
import com.huawei.partner360phone.viewmodel.LoginViewModel

/**
 * Told how the privacy consent submit ended. Once the portal has the consent, the user is read
 * again (their tenant status changes with it) and the sign-in goes on through [LoginCallback].
 * [LoginViewModel.pendingCount] counts the submits of the sign-in: a second one means the portal
 * did not take the first, and the sign-in fails instead of asking again.
 */
class PrivacySubmitCallback(
    private val viewModel: LoginViewModel,
    private val pwd: String,
    private val context: Context
) : ResultCallback<Void> {
    override fun onResponse(response: Response<Void>?) {
        PxThreadUtils.runOnUiThread {
            viewModel.pendingCount++
            if (response?.isSuccessful != true) {
                viewModel.errorMessage.value = response?.message
            } else if (viewModel.pendingCount > 1) {
                viewModel.errorMessage.value = context.getString(R.string.app_login_failed)
            } else {
                LoginUtil.localLogin(LoginCallback(pwd, LoginFailureHandler(viewModel, context)))
            }
        }
    }

    override fun onFailure(throwable: Throwable?) {
        viewModel.errorMessage.postValue(throwable?.message)
    }
}

package app.base.phone.utils

import app.base.phone.callback.LoginFailureHandler
import com.huawei.partner360library.R
import com.huawei.partner360library.mvvm.interf.OnLoginCallback
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360phone.util.LoginUtil

/**
 * Stand-in for the phone base SDK's (`app.base`, not served) user-info callback of its account
 * sign-in, as the login screen hands it to [LoginUtil]: a user whose privacy consent is missing goes
 * to the view model's privacy check (with the password, which that check hands back here once the
 * consent is in), a user let in goes on to the tenant sign-in; every other outcome is a failure for
 * the screen.
 */
class LoginCallback(private val password: String, private val failureHandler: LoginFailureHandler) :
    OnLoginCallback {
    override fun onLoginSuccess(info: UserInfo?) {
        if (info == null) {
            failureHandler.onLoginFailed(LoginUtil.NULL_USER)
        } else {
            failureHandler.viewModel.loadTenantData(info)
        }
    }

    override fun onNoPrivacy(info: UserInfo?) {
        failureHandler.viewModel.getPrivacyVersion(failureHandler.context, password, info)
    }

    override fun onNoPermission(info: UserInfo?) {
        failureHandler.onLoginFailed(failureHandler.context.getString(R.string.lib_no_permission))
    }

    override fun onEmailExpired(info: UserInfo?) {
        failureHandler.onLoginFailed(failureHandler.context.getString(R.string.lib_no_permission))
    }

    override fun onEmailError(errorCode: Int, info: UserInfo?) {
        failureHandler.onLoginFailed(failureHandler.context.getString(R.string.lib_no_permission))
    }

    override fun onLoginFailed(errorCode: String?) {
        failureHandler.onLoginFailed(errorCode)
    }
}

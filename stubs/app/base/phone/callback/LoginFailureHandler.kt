package app.base.phone.callback

import android.content.Context
import com.huawei.partner360phone.viewmodel.LoginViewModel

/**
 * Stand-in for the phone base SDK's (`app.base`, not served) login failure handler, as the
 * account login screen calls it: a failed step of the sign-in goes to the view model's
 * [LoginViewModel.errorMessage], which the screen shows after closing its loading dialog. It also
 * carries the view model and the screen's context to the later steps ([app.base.phone.utils.LoginCallback]).
 */
open class LoginFailureHandler(val viewModel: LoginViewModel, val context: Context) {
    /** Any thread; the message reaches the screen on the main thread. */
    fun onLoginFailed(message: String?) {
        viewModel.errorMessage.postValue(message)
    }
}

package app.base.phone.callback

import android.app.Activity
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.login.logic.IPhxLoginLogic
import com.huawei.cbg.phoenix.login.logic.bean.PhxSFLoginInfo
import com.huawei.partner360phone.viewmodel.LoginViewModel

/**
 * Stand-in for the phone base SDK's (`app.base`, not served) handler of the PhX SF sign-in's
 * outcome: a complete sign-in is reported to the PhX login logic as passed (code 1), the same
 * report its second-factor screen sends; a sign-in that still needs the second factor opens that
 * screen. Failures go to the screen as [LoginFailureHandler] does.
 */
class SFLoginHandler(viewModel: LoginViewModel, private val activity: Activity) :
    LoginFailureHandler(viewModel, activity) {
    /** Main thread. */
    fun onLoginSuccess(complete: Boolean) {
        val loginLogic = PhX.module(IPhxLoginLogic::class.java)
        if (complete) {
            loginLogic.sendSFLoginInfo(PhxSFLoginInfo(1, "Success"))
        } else {
            loginLogic.startSFLoginVerify(activity)
        }
    }
}

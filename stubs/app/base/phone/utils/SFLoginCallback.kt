package app.base.phone.utils

import android.app.Activity
import app.base.phone.callback.SFLoginHandler
import com.huawei.cbg.phoenix.callback.Callback
import com.huawei.cbg.phoenix.face.login.beans.User
import com.huawei.cbg.phoenix.modules.IPhxAccount

/**
 * Stand-in for the phone base SDK's (`app.base`, not served) callback of
 * `PhX.account().loginSFByUserName`: hands the answer to the [SFLoginHandler] on the main thread.
 * The sign-in is complete when the service says "successed" (it then holds the mtoken); any other
 * success still needs the second factor. The password is taken as the SDK takes it; nothing here
 * needs it.
 */
class SFLoginCallback(
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") password: String,
    private val handler: SFLoginHandler
) : Callback<IPhxAccount.PxUser> {
    override fun onSuccess(user: IPhxAccount.PxUser?) {
        val complete = "successed" == (user as? User)?.login
        activity.runOnUiThread { handler.onLoginSuccess(complete) }
    }

    override fun onFailure(errorCode: Int, errorMessage: String?) {
        handler.onLoginFailed(errorMessage)
    }
}

/*
 * Runs an email verification screen: it asks the view model to send a code, counts down three
 * minutes on the resend button, and submits the typed code. LiveData from
 * EmailValidityCheckViewModel drives the UI. baseInfo fills the greeting and email text with
 * highlighted spans, and getEmailCodeResult starts the countdown. submitEmailCodeResult closes the
 * loading dialog and, when true, refreshes user info, then goes home and finishes this screen.
 * initView reads the intent flags and sets up the listeners, while initData wires the observers
 * and requests the first code. A single LoadingDialog is created on first use and reused by every
 * caller.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.activity.viewModels
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvmbean.BaseInfo
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.view.LoadingDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityEmailValidityCheckBinding
import com.huawei.partner360phone.mvvmApp.viewModel.EmailValidityCheckViewModel
import com.huawei.partner360phone.util.ActivityManager

class EmailValidityCheckActivity : BaseActivity<ActivityEmailValidityCheckBinding>() {
    private val emailValidityCheckViewModel by viewModels<EmailValidityCheckViewModel>()
    private var baseInfo: BaseInfo? = null
    /**
     * Read once when the activity is constructed, defaulting to 2. renderEnableSubmitButton
     * compares it against 2 to pick the button background.
     */
    private val appStyle =
        PhxShareUtil.getShareValue("KEY_APP_STYLE", 2) as Int
    private var mIsLoadMaterial: Boolean = false
    private var mTimer: CountDownTimer? = null
    /**
     * Created on first use and shared by the submit click and fetchBaseInfo. It is dismissed when
     * baseInfoResult or submitEmailCodeResult emits.
     */
    private var mUploadDialog: LoadingDialog? = null
    /**
     * Read from the intent but only written to the log in toHome. The home navigation receives
     * false no matter what this holds.
     */
    private var mNoPermission = false


    override fun initView(intent: Intent?) {
        emailValidityCheckViewModel.fetchBaseInfo()
        dealIntent(intent)
        // Submit starts disabled and stays that way until the code field holds text.
        renderDisableSubmitButton()
        mBinding.emailCheckCodeButton.setOnClickListener {
            emailValidityCheckViewModel.getEmailCode()
        }
        mBinding.emailCheckCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Only emptiness is checked. Any text at all, digits or not, enables submit.
            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    renderDisableSubmitButton()
                } else {
                    renderEnableSubmitButton()
                }
            }

        })
        mBinding.submitButton.setOnClickListener {
            if (mUploadDialog == null) {
                mUploadDialog = LoadingDialog(this@EmailValidityCheckActivity)
            }
            mUploadDialog?.setLoadingText(resources?.getString(R.string.loading))
            mUploadDialog?.show()

            // The text is parsed with toInt, so it must be an integer string within Int range. The
            // dialog is shown before the request and closed by the submitEmailCodeResult observer.
            emailValidityCheckViewModel.submitEmailCode(mBinding.emailCheckCodeEdit.text.toString().toInt())
        }
    }

    override fun layoutResId(): Int {
        return R.layout.activity_email_validity_check
    }


    companion object {
        private val TAG = "EmailValidityCheckActivity_"
    }

    override fun initData() {
        // Any emission closes the dialog, whatever its value.
        emailValidityCheckViewModel.baseInfoResult.observe(this) {
            mUploadDialog?.dismiss()
        }
        emailValidityCheckViewModel.baseInfo.observe(this) {
            baseInfo = it
            renderCopyWriting()
        }
        // Requests a code as soon as the observers are set up, so the user gets one without
        // tapping the button.
        this.emailValidityCheckViewModel.getEmailCode()

        emailValidityCheckViewModel.getEmailCodeResult.observe(this) {
            startTimer()
        }

        // A false result only closes the dialog and leaves the user on this screen to retry.
        emailValidityCheckViewModel.submitEmailCodeResult.observe(this) {
            mUploadDialog?.dismiss()
            if (it) {
                Log.i(
                    "EMAIL",
                    "EmailValidityCheckActivity-----initData: 开始执行刷新用户信息====54------"
                )
                // On success it navigates home and then finishes this activity through
                // ActivityManager. On failure it shows the error as a toast and stays on this
                // screen.
                this.emailValidityCheckViewModel.getUserInfo(object :
                    EmailValidityCheckViewModel.SubmitListener {
                    override fun onSuccess(userInfo: UserInfo) {
                        Log.i("EMAIL", "onSuccess: 60")
                        toHome()
                        ActivityManager.finish(EmailValidityCheckActivity::class.java)
                    }

                    override fun onFailure(error: String) {
                        Log.i("EMAIL", "onFailure: 64")
                        CommonUtils.showToast(
                            Partner360LibraryApplication.getAppContext(),
                            error
                        );
                    }
                })
            }
        }
    }

    private fun dealIntent(intent: Intent?) {
        // Comparing with == true turns a missing intent or extra into false.
        mNoPermission = intent?.getBooleanExtra("USER_NO_PERMISSION", false) == true
        mIsLoadMaterial = intent?.getBooleanExtra("IS_LOAD_MATERIAL", false) == true
    }

    /**
     * Shows the shared loading dialog with the submitting text. Creating the dialog lazily here
     * keeps a single instance alongside the submit handler.
     */
    private fun fetchBaseInfo() {
        if (mUploadDialog == null) {
            mUploadDialog = LoadingDialog(this@EmailValidityCheckActivity)
        }
        mUploadDialog?.setLoadingText(resources?.getString(R.string.feedback_submitting))
        mUploadDialog?.show()
    }

    private fun renderCopyWriting() {
        val isSystemChinese = LanguageUtil.isSystemChinese()

        var name = ""
        // The Chinese display name is used when the system language is Chinese, and the English
        // one otherwise. A missing baseInfo or name becomes an empty string.
        name = if (isSystemChinese) {
            baseInfo?.displayNameCn ?: ""
        } else {
            baseInfo?.displayNameEn ?: ""
        }

        var sName = resources.getString(R.string.email_check_call)
        val formatName = String.format(sName, name)
        // The span starts at the name and runs to the end of the formatted string, so any text
        // after the name is coloured too. For example, a name at index 6 in a 10-character string
        // colours characters 6 to 10.
        val nameIndex = formatName.indexOf(name)

        val ssN = SpannableStringBuilder(formatName)
        ssN.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_2783FC)),
            nameIndex,
            formatName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        this.mBinding.emailCheckCall.text = ssN

        val email = baseInfo?.email ?: ""
        val call = String.format(resources.getString(R.string.email_check_content), email)
        // Unlike the name span, this one covers only the email itself. An email of length 15 found
        // at index 12 colours characters 12 to 27.
        val emailIndex = call.indexOf(email)

        val ss = SpannableStringBuilder(call)
        ss.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_2783FC)),
            emailIndex,
            emailIndex + email.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        this.mBinding.emailCheckContent.text = ss
    }

    private fun renderDisableSubmitButton() {
        mBinding.submitButton.background =
            resources.getDrawable(R.drawable.button_disable_bg)
        mBinding.submitButton.isEnabled = false
        mBinding.submitButton.setTextColor(getColor(R.color.color_585A59))
    }

    private fun renderEnableSubmitButton() {
        // Style 2 uses button_bg, and every other value uses button_red_bg.
        if (appStyle == 2) {
            mBinding.submitButton.background =
                resources.getDrawable(R.drawable.button_bg)
        } else {
            mBinding.submitButton.background =
                resources.getDrawable(R.drawable.button_red_bg)
        }
        mBinding.submitButton.isEnabled = true
        mBinding.submitButton.setTextColor(getColor(R.color.white))
    }

    fun startTimer() {
        // Cancelling any earlier timer keeps two countdowns from both rewriting the button after a
        // resend.
        mTimer?.cancel()
        // Runs for 180000 ms and ticks every 1000 ms. The code button stays disabled and grey on
        // each tick.
        mTimer = object : CountDownTimer(180000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 179500 ms left shows as the
                // email_check_code_button02 text followed by "179s".
                var second = millisUntilFinished / 1000
                var sPhoneCode =
                    resources.getString(R.string.email_check_code_button02) + second + "s"
                this@EmailValidityCheckActivity.mBinding.emailCheckCodeButton.text = sPhoneCode
                this@EmailValidityCheckActivity.mBinding.emailCheckCodeButton.isEnabled = false
                this@EmailValidityCheckActivity.mBinding.emailCheckCodeButton.setTextColor(
                    resources.getColor(
                        R.color.color_999999
                    )
                )
            }

            // Restores the original label, re-enables the button and turns it back to blue so a
            // new code can be requested.
            override fun onFinish() {
                this@EmailValidityCheckActivity.mBinding.emailCheckCodeButton.text =
                    resources.getString(R.string.email_check_code_button01)
                this@EmailValidityCheckActivity.mBinding.emailCheckCodeButton.isEnabled = true
                this@EmailValidityCheckActivity.mBinding.emailCheckCodeButton.setTextColor(
                    resources.getColor(
                        R.color.color_2783FC
                    )
                )
            }
        }
        mTimer?.start()
    }

    override fun onDestroy() {
        // Cancelling here stops later ticks from writing to the binding after the activity is
        // gone.
        mTimer?.cancel()
        mTimer = null
        super.onDestroy()
    }

    fun toHome() {
        Log.i(
            "Email",
            "EmailValidityCheckActivity_-----toHome: ----151----mNoPermission=$mNoPermission"
        )
        // userNoPermission is always passed as false. Only mIsLoadMaterial, taken from the intent,
        // is forwarded.
        ActivityManager.startHome(
            userNoPermission = false,
            isLoadMaterial = mIsLoadMaterial
        );
    }
}

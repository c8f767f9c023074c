/*
 * Runs a second identity check for the user returned by PhX.account(), offering verification by
 * phone code, mail code or an ID entry, which reach confirmSFInfo as types 1, 2 and 3. onCreate
 * builds the binding, loads the user, wires each section's listeners and lets populateUserInfo
 * open the first method that the user's auType and contact data allow. The two send buttons
 * request a code with getSFInfo and lock themselves behind a 59-second CountDownTimer, while the
 * confirm buttons go through submitVerification, which shows the shared loading dialog and awaits
 * the result. Success reports PhxSFLoginInfo(1, "Success") through loginLogic and finishes; back
 * reports PhxSFLoginInfo(2, "User cancel"). A single TextWatcher, shared by all three inputs,
 * reruns the three refresh methods on every edit.
 */
package com.huawei.cbg.phoenix.login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.login.logic.IPhxLoginLogic;
import com.huawei.cbg.phoenix.login.logic.bean.PhxSFLoginInfo;
import com.huawei.cbg.phoenix.util.PhxHwOSUtils;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.wp.commonui.dialog.WpLoadingDialog;


public class PhxSFLoginVerifyActivity extends Activity {
    public static final int DEFAULT_CODE = 0;

    /**
     * Total lock time for a send button, ticked every 1000 ms; onFinish makes the button clickable
     * again.
     */
    private static final long DEFAULT_DURATION = 59000L;

    /**
     * Receives the final outcome through sendSFLoginInfo, both on success and on cancel.
     */
    public final IPhxLoginLogic loginLogic = PhX.module(IPhxLoginLogic.class);

    /**
     * Drives the phone send button's label while it is locked; started by sendPhoneCode and
     * cancelled in onDestroy.
     */
    public final CountDownTimer phoneTimer = new CountDownTimer(DEFAULT_DURATION, 1000L) {
        @Override
        public final void onTick(long millisUntilFinished) {
            try {
                // Integer division truncates, so 1 is added; with 58400 ms left the label shows
                // 59, and with 400 ms left it shows 1 rather than 0.
                PhxSFLoginVerifyActivity.this.binding.btnPhoneSend.setText(
                        String.valueOf(millisUntilFinished / 1000L + 1L) + PhxSFLoginVerifyActivity.this
                                .getString(R.string.phx_login_ui_after_resend));
            } catch (Exception e) {
                PhX.log().d("phx:loginui:PhxSFLoginVerifyActivity", e.getMessage());
            }
        }

        @Override
        public final void onFinish() {
            try {
                PhxSFLoginVerifyActivity.this.binding.btnPhoneSend.setText(R.string.phx_login_ui_resend);
                // Undoes the setClickable(false) applied by sendPhoneCode, so a new code can be
                // requested.
                PhxSFLoginVerifyActivity.this.binding.btnPhoneSend.setClickable(true);
            } catch (Exception e) {
                PhX.log().d("phx:loginui:PhxSFLoginVerifyActivity", e.getMessage());
            }
        }
    };

    /**
     * Same countdown for the mail send button; started by sendIdCode.
     */
    public final CountDownTimer mailTimer = new CountDownTimer(DEFAULT_DURATION, 1000L) {
        @Override
        public final void onTick(long millisUntilFinished) {
            try {
                PhxSFLoginVerifyActivity.this.binding.btnMailSend.setText(
                        String.valueOf(millisUntilFinished / 1000L + 1L) + PhxSFLoginVerifyActivity.this
                                .getString(R.string.phx_login_ui_after_resend));
            } catch (Exception e) {
                PhX.log().d("phx:loginui:PhxSFLoginVerifyActivity", e.getMessage());
            }
        }

        @Override
        public final void onFinish() {
            try {
                PhxSFLoginVerifyActivity.this.binding.btnMailSend.setText(R.string.phx_login_ui_resend);
                // Re-enables the mail send button that sendIdCode made unclickable.
                PhxSFLoginVerifyActivity.this.binding.btnMailSend.setClickable(true);
            } catch (Exception e) {
                PhX.log().d("phx:loginui:PhxSFLoginVerifyActivity", e.getMessage());
            }
        }
    };

    /**
     * Null when no account is signed in; every is*Unavailable method treats null as unavailable.
     */
    public User user;

    /**
     * False means the ID input is masked; only togglePasswordVisibility flips it.
     */
    public boolean passwordVisible = false;

    public ActivityPhxLoginUiSfBinding binding;

    public WpLoadingDialog loadingDialog;

    /**
     * Added to all three inputs, so typing in any one refreshes all three sections; refreshIdState
     * detaches it from etPhoneId when ID verification is unavailable.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            PhX.log().i("phx:loginui:PhxSFLoginVerifyActivity", "---onTextChanged---");
            PhxSFLoginVerifyActivity.this.refreshPhoneState();
            PhxSFLoginVerifyActivity.this.refreshMailState();
            PhxSFLoginVerifyActivity.this.refreshIdState();
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }
    };

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the cancel report is sent both for the system back key and for the
        // back icon, which routes here.
        this.loginLogic.sendSFLoginInfo(new PhxSFLoginInfo(2, "User cancel"));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while codes are
        // typed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Every listener and refresh method dereferences binding, so it must be set before
        // anything below runs.
        this.binding = DataBindingUtil
                .setContentView(this, R.layout.activity_phx_login_ui_sf);
        try {
            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // Lets content draw under a transparent status bar with dark icons; a failure here
                // is only logged and the screen still loads.
                int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
                window.setStatusBarColor(0);
                int emuiVersion = PhxHwOSUtils.getEMUIVersionCode();
                // Only EMUI versions from 1 to 17 get the extra translucent-status flag; 0 or
                // below skips it.
                if (emuiVersion > 0 && emuiVersion <= 17)
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Exception e) {
            PhX.log().e("phx:loginui:PhxSFLoginVerifyActivity", e.getMessage());
        }
        try {
            // The customer-service number comes from the intent extra, falling back to a string
            // resource when it is absent or empty.
            String serviceTel = PhxIntentUtils.getStringExtra(getIntent(), "phx_sf_ui_customer_service");
            if (TextUtils.isEmpty(serviceTel))
                serviceTel = getString(R.string.customer_12345);
            this.binding.tvNotVerTips.setText(String.format(getString(R.string.phx_login_ui_not_ver_to_find), new Object[] { serviceTel }));
            this.user = (User) PhX.account().getUserInfo();
            // Bound before the null-user check so that back still works and still reports
            // cancellation when the method returns early.
            bindBackListener();
            if (this.user == null) {
                // Returning here leaves the phone, mail and ID sections with no listeners.
                showErrorMessage("user = null , no login");
                showToast(this, "user = null , no login");
                return;
            }
            PhX.log().d("phx:loginui:PhxSFLoginVerifyActivity", this.user.getUserName() + "--");
            bindPhoneListeners();
            bindMailListeners();
            bindIdListeners();
            populateUserInfo();
        } catch (Exception e) {
            showErrorMessage(e.getMessage());
        }
    }

    public final void bindBackListener() {
        // Routing through onBackPressed makes the icon report cancellation the same way the back
        // key does.
        this.binding.ivBack.setOnClickListener(v ->  onBackClick(v));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog and stops both timers so that no tick callback writes to the views
        // after destroy.
        hideLoading();
        this.mailTimer.cancel();
        this.phoneTimer.cancel();
    }

    @Override
    public final void onPause() {
        super.onPause();
        View view = getWindow().getDecorView();
        ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(view
                .getWindowToken(), 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // onResume also runs right after onCreate, so the first display and every return to
            // the screen both get states that match the current inputs.
            refreshPhoneState();
            refreshMailState();
            refreshIdState();
        } catch (Exception e) {
            showErrorMessage(e.getMessage());
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    public final void bindPhoneListeners() {
        // Each section gets the same set of wiring: confirm, clear, text watcher, focus handler
        // and switch; only phone and mail also have a send button.
        this.binding.btnConfirmPhone.setOnClickListener(v -> submitPhoneCode(v));
        this.binding.ivCleanPw.setOnClickListener(v -> clearPhoneInput(v));
        this.binding.etPhoneCode.addTextChangedListener(this.textWatcher);
        this.binding.etPhoneCode.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
        this.binding.btnPhoneSwitch.setOnClickListener(v -> showPhoneVerify(v));
        this.binding.btnPhoneSend.setOnClickListener(v -> sendPhoneCode(v));
    }

    private void submitPhoneCode(View v) {
        // Type 1 marks the phone code in confirmSFInfo.
        submitVerification(1, this.binding.etPhoneCode.getText().toString());
    }

    private void clearPhoneInput(View v) {
        this.binding.etPhoneCode.setText("");
    }

    /**
     * Shows only the phone section and hides its own switch button while the other two stay
     * visible; the tips line appears only when phone verification is available.
     */
    private void showPhoneVerify(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService("input_method");
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        this.binding.llPhone.setVisibility(View.VISIBLE);
        this.binding.llMail.setVisibility(View.GONE);
        this.binding.llId.setVisibility(View.GONE);
        this.binding.btnPhoneSwitch.setVisibility(View.GONE);
        this.binding.btnMailSwitch.setVisibility(View.VISIBLE);
        this.binding.btnIdSwitch.setVisibility(View.VISIBLE);
        this.binding.tvTitle.setText(R.string.phx_login_ui_phone_ver);
        if (isPhoneUnavailable()) {
            this.binding.tvLoginUiTips.setVisibility(View.GONE);
        } else {
            this.binding.tvLoginUiTips.setVisibility(View.VISIBLE);
        }
    }

    private void sendPhoneCode(View v) {
        // When offline, the timer is not started, so the button stays clickable and only a toast
        // and prompt are shown.
        if (PxNetworkUtils.hasInternet(this)) {
            // The lock starts before the request is sent, so the button stays locked for the full
            // 59 seconds whatever the request's outcome.
            this.phoneTimer.start();
            this.binding.btnPhoneSend.setClickable(false);
            try {
                View view = getWindow().getDecorView();
                InputMethodManager inputMth = (InputMethodManager)getSystemService("input_method");
                inputMth.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // A single dialog is created lazily and reused by both send paths and by
                // submitVerification.
                if (this.loadingDialog == null)
                    this.loadingDialog = new WpLoadingDialog();
                this.loadingDialog.showLoading(this, getString(R.string.phx_login_ui_loading_msg));
            } catch (Exception e) {
                PhX.log().i("phx:loginui:PhxSFLoginVerifyActivity", e.getMessage());
            }
            // Type 1 asks for a phone code; the result goes to a LoginVerifyCallback built with
            // this activity.
            PhX.account().getSFInfo(1, new LoginVerifyCallback(this));
        } else {
            int errorCahMessage = R.string.px_network_exception;
            showToast(this, getString(errorCahMessage));
            showErrorMessage(getString(errorCahMessage));
        }
    }

    public final void bindMailListeners() {
        this.binding.btnConfirmMail.setOnClickListener(v -> onMailConfirmClick(v));
        this.binding.ivMailCleanPw.setOnClickListener(v -> {
            clearMailInput(v);
        });
        this.binding.etMailCode.addTextChangedListener(this.textWatcher);
        this.binding.etMailCode.setOnFocusChangeListener((v, hasFocus) -> onMailFocusChanged(v, hasFocus));
        this.binding.btnMailSwitch.setOnClickListener(v -> showMailVerify(v));
        // The mail send button is wired to sendIdCode, which is the mail counterpart of
        // sendPhoneCode.
        this.binding.btnMailSend.setOnClickListener(v -> sendIdCode(v));
    }

    private void onMailConfirmClick(View v) {
        // Type 2 marks the mail code.
        submitVerification(2, this.binding.etMailCode.getText().toString());
    }

    private void clearMailInput(View v) {
        this.binding.etMailCode.setText("");
    }

    private void showMailVerify(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService("input_method");
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        this.binding.llPhone.setVisibility(View.GONE);
        this.binding.llMail.setVisibility(View.VISIBLE);
        this.binding.llId.setVisibility(View.GONE);
        this.binding.btnPhoneSwitch.setVisibility(View.VISIBLE);
        this.binding.btnMailSwitch.setVisibility(View.GONE);
        this.binding.btnIdSwitch.setVisibility(View.VISIBLE);
        this.binding.tvTitle.setText(R.string.phx_login_ui_mail_ver);
        if (isMailUnavailable()) {
            this.binding.tvLoginUiTips.setVisibility(View.GONE);
        } else {
            this.binding.tvLoginUiTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as sendPhoneCode, but it starts mailTimer, locks btnMailSend and requests type 2.
     */
    private void sendIdCode(View v) {
        if (PxNetworkUtils.hasInternet(this)) {
            this.mailTimer.start();
            this.binding.btnMailSend.setClickable(false);
            try {
                View view = getWindow().getDecorView();
                InputMethodManager inputMth = (InputMethodManager)getSystemService("input_method");
                inputMth.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (this.loadingDialog == null)
                    this.loadingDialog = new WpLoadingDialog();
                this.loadingDialog.showLoading(this, getString(R.string.phx_login_ui_loading_msg));
            } catch (Exception e) {
                PhX.log().i("phx:loginui:PhxSFLoginVerifyActivity", e.getMessage());
            }
            PhX.account().getSFInfo(2, new LoginVerifyCallback(this));
        } else {
            int errorCahMessage = R.string.px_network_exception;
            showToast(this, getString(errorCahMessage));
            showErrorMessage(getString(errorCahMessage));
        }
    }

    public final void bindIdListeners() {
        // The ID section has no send button or timer; its confirm button submits the typed entry
        // directly.
        this.binding.btnConfirmId.setOnClickListener(v -> loginWithId(v));
        this.binding.ivIdEyePw.setOnClickListener(v -> togglePasswordVisibility(v));
        this.binding.ivIdCleanPw.setOnClickListener(v -> clearIdInput(v));
        this.binding.etPhoneId.addTextChangedListener(this.textWatcher);
        this.binding.etPhoneId.setOnFocusChangeListener((v, hasFocus) -> onIdFocusChanged(v, hasFocus));
        this.binding.btnIdSwitch.setOnClickListener(v -> showIdVerify(v));
    }

    private void loginWithId(View v) {
        // Type 3 marks the ID entry.
        submitVerification(3, this.binding.etPhoneId.getText().toString());
    }

    private void clearIdInput(View v) {
        this.binding.etPhoneId.setText("");
    }

    /**
     * Shows only the ID section, mirroring showPhoneVerify and showMailVerify.
     */
    private void showIdVerify(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService("input_method");
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        this.binding.llPhone.setVisibility(View.GONE);
        this.binding.llMail.setVisibility(View.GONE);
        this.binding.llId.setVisibility(View.VISIBLE);
        this.binding.btnPhoneSwitch.setVisibility(View.VISIBLE);
        this.binding.btnMailSwitch.setVisibility(View.VISIBLE);
        this.binding.btnIdSwitch.setVisibility(View.GONE);
        this.binding.tvTitle.setText(R.string.phx_login_ui_id_ver);
        if (isIdUnavailable()) {
            this.binding.tvLoginUiTips.setVisibility(View.GONE);
        } else {
            this.binding.tvLoginUiTips.setVisibility(View.VISIBLE);
        }
    }

    private void togglePasswordVisibility(View v) {
        // The flag, the eye drawable and the transformation method change together, so the icon
        // always matches whether the text is masked.
        this.passwordVisible = !this.passwordVisible;
        this.binding.ivIdEyePw.setBackground(this.passwordVisible ? getResources().getDrawable(R.drawable.phx_login_ui_eye_pw_show_selector) : getResources().getDrawable(R.drawable.phx_login_ui_eye_pw_selector));
        this.binding.etPhoneId.setTransformationMethod(this.passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after the transformation method is swapped.
        this.binding.etPhoneId.setSelection(this.binding.etPhoneId.getText().length());
    }

    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        // Only gaining focus updates the clear icon; losing focus leaves it as it was.
        if (hasFocus)
            this.binding.ivCleanPw.setVisibility(TextUtils.isEmpty(this.binding.etPhoneCode.getText().toString()) ? View.GONE : View.VISIBLE);
    }

    private void onMailFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            this.binding.ivMailCleanPw.setVisibility(TextUtils.isEmpty(this.binding.etMailCode.getText().toString()) ? View.GONE : View.VISIBLE);
        }
    }

    private void onIdFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            this.binding.ivIdCleanPw.setVisibility(TextUtils.isEmpty(this.binding.etPhoneId.getText().toString()) ? View.GONE : View.VISIBLE);
            // INVISIBLE rather than GONE keeps the eye icon's space in the layout while the field
            // is empty.
            this.binding.ivIdEyePw.setVisibility(TextUtils.isEmpty(this.binding.etPhoneId.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public final boolean isPhoneUnavailable() {
        // Available only for auType "4", "5", "6" or "7" with a non-empty phone number; auType "3"
        // with a number counts as unavailable.
        return (this.user == null || (!"4".equals(this.user.getAuType()) && !"6".equals(this.user.getAuType()) && !"7".equals(this.user.getAuType()) && !"5".equals(this.user.getAuType())) || TextUtils.isEmpty(this.user.getPhoneNumber()));
    }

    public final boolean isMailUnavailable() {
        // Available only for auType "2", "3", "6" or "7" with a non-empty mail address.
        return (this.user == null || (!"2".equals(this.user.getAuType()) && !"3".equals(this.user.getAuType()) && !"7".equals(this.user.getAuType()) && !"6".equals(this.user.getAuType())) || TextUtils.isEmpty(this.user.getMailAddr()));
    }

    public final boolean isIdUnavailable() {
        // Available for auType "1", "3", "5" or "7"; unlike the other two checks, no contact data
        // is required.
        return (this.user == null || (!"1".equals(this.user.getAuType()) && !"3".equals(this.user.getAuType()) && !"7".equals(this.user.getAuType()) && !"5".equals(this.user.getAuType())));
    }

    public final void populateUserInfo() {
        if (this.user != null) {
            this.binding.tvPhone.setText(this.user.getPhoneNumber());
            String mail = this.user.getMailAddr();
            if (mail == null || mail.isEmpty()) {
                mail = "";
            } else if (mail.contains("@")) {
                // Mask up to the last four characters of the mailbox name
                String[] mailLocation = mail.split("@");
                String mailName = mailLocation[0];
                int end = Math.min(4, mailName.length());
                String maskString = "*".repeat(end);
                mailName = mailName.substring(0, mailName.length() - end) + maskString;
                mail = mailName + "@" + mailLocation[1];
            }
            this.binding.tvMail.setText(mail);
            // performClick runs the matching show*Verify, opening the first available method in
            // the order phone, mail, ID; if none is available, no section is switched.
            if (!isPhoneUnavailable()) {
                this.binding.btnPhoneSwitch.performClick();
            } else if (!isMailUnavailable()) {
                this.binding.btnMailSwitch.performClick();
            } else if (!isIdUnavailable()) {
                this.binding.btnIdSwitch.performClick();
            }
        }
    }

    public final void refreshPhoneState() {
        if (isPhoneUnavailable()) {
            this.binding.tvPhone.setText(R.string.phx_login_ui_not_found_phone_switch);
            // -65536 is opaque red as an ARGB int.
            this.binding.tvPhone.setTextColor(-65536);
            this.binding.llPhoneCode.setVisibility(View.GONE);
            this.binding.btnConfirmPhone.setVisibility(View.GONE);
            this.binding.tvLoginUiTips.setVisibility(View.GONE);
        }
        boolean textIsEmpty = TextUtils.isEmpty(this.binding.etPhoneCode.getText().toString());
        // 8 and 0 are View.GONE and View.VISIBLE, so the clear icon appears only when there is
        // text.
        this.binding.ivCleanPw.setVisibility(textIsEmpty ? 8 : 0);
        PhX.log().i("phx:loginui:PhxSFLoginVerifyActivity", "passwordEmpty = " + textIsEmpty);
        // An empty input disables confirm and dims it to half opacity; this check runs even when
        // phone verification is unavailable.
        this.binding.btnConfirmPhone.setEnabled(!textIsEmpty);
        this.binding.btnConfirmPhone.setAlpha(textIsEmpty ? 0.5F : 1.0F);
    }

    public final void refreshMailState() {
        if (isMailUnavailable()) {
            this.binding.tvMail.setText(R.string.phx_login_ui_not_found_mail_switch);
            this.binding.tvMail.setTextColor(-65536);
            this.binding.llMailCode.setVisibility(View.GONE);
            this.binding.btnConfirmMail.setVisibility(View.GONE);
            this.binding.tvLoginUiTips.setVisibility(View.GONE);
        }
        boolean textIsEmpty = TextUtils.isEmpty(this.binding.etMailCode.getText().toString());
        this.binding.ivMailCleanPw.setVisibility(textIsEmpty ? 8 : 0);
        PhX.log().i("phx:loginui:PhxSFLoginVerifyActivity", "passwordEmpty = " + textIsEmpty);
        this.binding.btnConfirmMail.setEnabled(!textIsEmpty);
        this.binding.btnConfirmMail.setAlpha(textIsEmpty ? 0.5F : 1.0F);
    }

    public final void refreshIdState() {
        if (isIdUnavailable()) {
            // The watcher is removed before setText, because the watcher calls refreshIdState and
            // would otherwise fire again on this text change.
            this.binding.etPhoneId.removeTextChangedListener(this.textWatcher);
            this.binding.etPhoneId.setOnFocusChangeListener(null);
            this.binding.etPhoneId.setCursorVisible(false);
            this.binding.etPhoneId.setFocusableInTouchMode(false);
            this.binding.etPhoneId.setEnabled(false);
            // Input type 0 is InputType.TYPE_NULL, which, together with the flags above, turns the
            // field into a read-only notice.
            this.binding.etPhoneId.setInputType(0);
            this.binding.etPhoneId.setText(R.string.phx_login_ui_not_found_id_switch);
            this.binding.etPhoneId.setTextColor(-65536);
            this.binding.btnConfirmId.setVisibility(View.GONE);
            this.binding.tvLoginUiTips.setVisibility(View.GONE);
        } else {
            boolean textIsEmpty = TextUtils.isEmpty(this.binding.etPhoneId.getText().toString());
            this.binding.ivIdCleanPw.setVisibility(textIsEmpty ? 8 : 0);
            this.binding.ivIdEyePw.setVisibility(textIsEmpty ? 4 : 0);
            PhX.log().i("phx:loginui:PhxSFLoginVerifyActivity", "passwordEmpty = " + textIsEmpty);
            this.binding.btnConfirmId.setEnabled(!textIsEmpty);
            this.binding.btnConfirmId.setAlpha(textIsEmpty ? 0.5F : 1.0F);
        }
    }

    /**
     * Posting to the UI thread lets network callbacks call this directly; tvPromptMessage shows
     * both errors and the success text.
     */
    public final void showErrorMessage(final String message) {
        PhX.log().d("phx:loginui:PhxSFLoginVerifyActivity", message);
        PxThreadUtils.runOnUiThread(() -> setMessageText(message));
    }

    private void setMessageText(String message) {
        try {
            this.binding.tvPromptMessage.setText(message);
        } catch (Exception e) {
            PhX.log().d("phx:loginui:PhxSFLoginVerifyActivity", e.getMessage());
        }
    }

    /**
     * The loading dialog is shown before the network check, so the offline branch must hide it
     * again.
     */
    public final void submitVerification(final int confirmType, final String confirmString) {
        try {
            View focusView = getWindow().getDecorView();
            InputMethodManager inputMth = (InputMethodManager)getSystemService("input_method");
            inputMth.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            if (this.loadingDialog == null)
                this.loadingDialog = new WpLoadingDialog();
            this.loadingDialog.showLoading(this, getString(R.string.phx_login_ui_loading_msg));
        } catch (Exception e) {
            PhX.log().i("phx:loginui:PhxSFLoginVerifyActivity", e.getMessage());
        }
        if (PxNetworkUtils.hasInternet(this)) {
            // Success hides the dialog, reports code 1 and closes the screen; failure hides it and
            // shows the error code and message in both a toast and the prompt.
            PhX.account().confirmSFInfo(confirmType, confirmString, (Callback) new Callback<Boolean>() {
                @Override
                public final void onFailure(int errorCode, String errorMessage) {
                    PhxSFLoginVerifyActivity.this.hideLoading();
                    PhxSFLoginVerifyActivity.showToast(PhxSFLoginVerifyActivity.this, errorMessage);
                    PhxSFLoginVerifyActivity.this.showErrorMessage("errorCode:" + errorCode + ",errorMessage:" + errorMessage);
                }

                @Override
                public final void onSuccess(Boolean success) {
                    PhxSFLoginVerifyActivity.this.hideLoading();
                    PhxSFLoginVerifyActivity.this.showErrorMessage("login success");
                    PhxSFLoginVerifyActivity.this.loginLogic.sendSFLoginInfo(new PhxSFLoginInfo(1, "Success"));
                    PhxSFLoginVerifyActivity.this.finish();
                }
            });
        } else {
            hideLoading();
            int errorCahMessage = R.string.px_network_exception;
            showToast(this, getString(errorCahMessage));
            showErrorMessage(getString(errorCahMessage));
        }
    }

    /**
     * Static and posted to the UI thread, so callbacks can use it from any thread; duration 0 is
     * Toast.LENGTH_SHORT.
     */
    public static void showToast(final Activity activity, final String message) {
        PxThreadUtils.runOnUiThread(() -> {
            try {
                Toast.makeText(activity, message, 0).show();
            } catch (Exception e) {
                PhX.log().d("phx:loginui:PhxSFLoginVerifyActivity", e.getMessage());
            }
        });
    }

    public final void hideLoading() {
        // Works when the dialog was never created; any error while dismissing it is only logged.
        try {
            if (this.loadingDialog != null)
                this.loadingDialog.hideLoading();
        } catch (Exception e) {
            PhX.log().i("phx:loginui:PhxSFLoginVerifyActivity", e.getMessage());
        }
    }
}

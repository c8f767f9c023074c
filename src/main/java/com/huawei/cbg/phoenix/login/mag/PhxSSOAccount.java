/*
 * Implements SSO accounts: name/password login that obtains an mtoken, re-login with the stored
 * mtoken, second-factor info request and confirmation keyed by the stored suid, and logout. Each
 * request goes through loginNetwork with headers from structHeaderForLogin or
 * structHeaderForLogout, a body from structRequestBody or a small map, and an operation name
 * string. Failed input checks report through the callback with codes such as 11001, 11009 or 11010
 * and return before any request is sent. A successful logout first asks the server to unregister
 * the mtoken, then clears the group's storage, the local mtoken and the session id.
 */
package com.huawei.cbg.phoenix.login.mag;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.PxLiveDataUtils;
import com.huawei.cbg.phoenix.analytics.PhxExceptionProcessor;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.face.network.PxResponseBaseBean;
import com.huawei.cbg.phoenix.log.PxOidManager;
import com.huawei.cbg.phoenix.login.PhxLoginParams;
import com.huawei.cbg.phoenix.login.PhxLoginVersionUtil;
import com.huawei.cbg.phoenix.login.R;
import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.cache.MTokenManager;
import com.huawei.cbg.phoenix.login.cache.StorageManager;
import com.huawei.cbg.phoenix.login.model.PhxLoginConfig;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.network.CookieUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * @description SSO登录
 */
public class PhxSSOAccount extends BaseAccount {
    private static final String TAG = "phx:login:PhxSSOAccount";


    /**
     * The context is not read; this constructor clears stored history password data before group
     * has been assigned, so the lookup uses a null group.
     */
    public PhxSSOAccount(Context context) {
        this.clearHistoryPwdData();
        this.initLoginSdk();
    }

    /**
     * Unlike the context constructor, this one keeps any stored history password data.
     */
    public PhxSSOAccount(String userName, String password, String pubKeyFlag, boolean fromMdm) {
        super(userName, password, pubKeyFlag, fromMdm);
        this.initLoginSdk();
    }

    /**
     * Hands off to PxAutoLogin with a null group, which returns the stored user while cookies are
     * valid and otherwise triggers a re-login; a null callback is only logged.
     */
    @Override
    public void autoLogin(Callback<PxUser> callback) {
        if (callback == null) {
            PhX.log().e(TAG, "autoLogin error, callback is null");
            return;
        }
        PxAutoLogin.autoLogin(callback);
    }

    /**
     * Unlike the callback variant, this one does no cookie check and always posts an mtoken login
     * to "LoginByMTokenV2"; a null result is only logged.
     */
    @Override
    public void autoLogin(MutableLiveData<User> result) {
        if (result == null) {
            PhX.log().e(TAG, "autoLogin error, callback is null");
            return;
        }

        // @formatter:off
        loginNetwork.postLogin(
            result, structRequestBody(true), structHeaderForLogin(), "LoginByMTokenV2", this);
        // @formatter:on
    }

    /**
     * The suid check runs first (11009) and the factorValue check second (11010); the callback
     * itself is used without a null check.
     */
    @Override
    public void confirmSFInfo(int factorType, String factorValue, Callback<Boolean> callback) {
        // A suid must already be stored from an earlier login step; this call cannot run without
        // it.
        if (PxStringUtils.isEmpty(LoginHelper.getSuid())) {
            PhxExceptionProcessor.trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(),
                "phoenixConfirmSfInfo", "suid is empty", "getSFInfo but suid empty");
            callback.onFailure(11009,
                PhX.getApplicationContext().getString(R.string.px_suid_null_get_sfinfo_err));
            return;
        }

        if (PxStringUtils.isEmpty(factorValue)) {
            PhxExceptionProcessor.trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(),
                "phoenixConfirmSfInfo", "factorValue is empty",
                "factorValue is empty");
            callback.onFailure(11010,
                PhX.getApplicationContext().getString(R.string.px_factorValue_null_err));
            return;
        }
        // factorType is sent as a decimal string, for example 2 becomes "2".
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("factorType", String.valueOf(factorType));
        requestBody.put("factorValue", factorValue);
        // @formatter:off
        loginNetwork.confirmSFInfo(callback, requestBody, structHeaderForLogin(), "ConfirmSFBySuid", this);
        // @formatter:on
    }

    /**
     * Has the same suid precondition as confirmSFInfo but sends only the factor type, to
     * "GetSFBySuid".
     */
    @Override
    public void getSFInfo(int factorType, Callback<Boolean> callback) {
        if (PxStringUtils.isEmpty(LoginHelper.getSuid())) {
            PhxExceptionProcessor.trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(),
                "phoenixGetSfInfo", "suid is empty", "getSFInfo but suid empty");
            callback.onFailure(11009,
                PhX.getApplicationContext().getString(R.string.px_suid_null_get_sfinfo_err));
            return;
        }
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("factorType", String.valueOf(factorType));
        // @formatter:off
        loginNetwork.postSFInfo(callback, requestBody, structHeaderForLogin(), "GetSFBySuid", this);
        // @formatter:on
    }

    /**
     * Needs a stored mtoken: without one it fails with 11001 and sends nothing; otherwise it logs
     * in again by mtoken.
     */
    @Override
    public void loginBySelf(Callback callback) {
        if (TextUtils.isEmpty(MTokenManager.getMToken())) {
            callback.onFailure(11001, "no login, need login first");
            PhX.log().e(TAG, "loginBySelf error, need login first");
            return;
        }

        // @formatter:off
        loginNetwork.postLogin(
            callback, structRequestBody( true), structHeaderForLogin(), "LoginByMTokenV2", this);
        // @formatter:on
    }

    /**
     * Checks run in this order: non-null callback and non-empty credentials, then a country code
     * when logging in by phone number.
     */
    @Override
    public void loginSF(@NonNull PhxLoginParams params, @NonNull Callback<PxUser> callback) {
        if (!loginCheck(params.getUserName(), params.getPassword(), callback)) {
            return;
        }

        if (params.isPhoneNo() && TextUtils.isEmpty(params.getCountryCode())) {
            callback.onFailure(11001,
                PhX.getApplicationContext().getString(R.string.px_login_err_country_code));
            PhX.log().e(TAG, "loginCheck error, country code is empty");
            return;
        }

        // The phone-login flag is stored in PhxLoginConfig before the request, and the name sent
        // is getLoginUserName rather than getUserName.
        PhxLoginConfig.getInstance().setSupportPhoneLogin(params.isPhoneNo());
        processLogin(params.getLoginUserName(), params.getPassword(), callback);
    }

    /**
     * Perform security login
     *
     * @param useName  userName
     * @param pwd      password
     * @param callback callback
     */
    @Override
    public void loginSFByUserName(
        @NonNull String useName, @NonNull String pwd, @NonNull Callback<PxUser> callback) {
        // Runs the same credential check as loginSF but has no phone or country-code step.
        if (!loginCheck(useName, pwd, callback)) {
            return;
        }
        processLogin(useName, pwd, callback);
    }

    /**
     * Server logout first; the callback receives the server's error code on failure, and on
     * success it runs only after local state has been cleared.
     */
    @Override
    public void logout(Callback<PxUser> callback) {
        loginNetwork.postLogout(new Callback<User>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                PhX.log().e(TAG, "logout failure, errorMsg = " + errorMessage);

                if (callback != null) {
                    callback.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(User result) {
                // Must run before onLogoutSuccess, because unregisterMToken reads the mtoken that
                // onLogoutSuccess removes; in the other order nothing is unregistered.
                unregisterMToken();
                onLogoutSuccess();

                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        }, structHeaderForLogout(), "Logout");
    }

    /**
     * LiveData variant of logout: a failure sets a response whose error message is also copied
     * into errDetail, and a success sets a response with errCode 0.
     */
    public void logout(final MutableLiveData<PxResponseBaseBean> liveData) {
        loginNetwork.postLogout(new Callback<User>() {
            @Override
            public void onFailure(final int errorCode, final String errorMessage) {
                PhX.log().e(TAG, "logout failure, errorMsg = " + errorMessage);

                if (liveData != null) {
                    PxResponseBaseBean response = new PxResponseBaseBean();
                    response.setErrCode(errorCode);
                    response.setErrMsg(errorMessage);
                    response.setErrDetail(errorMessage);
                    PxLiveDataUtils.setValue(liveData, response);
                }
            }

            @Override
            public void onSuccess(final User result) {
                unregisterMToken();
                onLogoutSuccess();

                if (liveData != null) {
                    PxResponseBaseBean response = new PxResponseBaseBean();
                    response.setErrCode(0);
                    PxLiveDataUtils.setValue(liveData, response);
                }
            }
        }, structHeaderForLogout(), "Logout");
    }

    /**
     * Cookies for the group are invalidated and its storage cleared only when history password
     * data is found.
     */
    private void clearHistoryPwdData() {
        if (StorageManager.getInstance().hasHistoryPwdData(group)) {
            CookieUtils.setCookieExpiredDateInvalidate(group);
            StorageManager.getInstance().clear(group);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a null name or password fails with 11001; a
     * null callback returns false with only a log line.
     */
    private boolean loginCheck(String userName, String password, Callback<PxUser> callback) {
        if (callback == null) {
            PhX.log().e(TAG, "loginCheck error, callback is null");
            return false;
        }

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onFailure(
                11001,
                PhX.getApplicationContext().getString(R.string.px_login_err_user));
            PhX.log().e(TAG, "loginCheck error, username or password is empty");
            return false;
        }
        return true;
    }

    /**
     * Clears the group's stored data, the local mtoken, and resets the session id to an empty
     * string.
     */
    private void onLogoutSuccess() {
        PhX.log().w(TAG, "logout success");
        StorageManager.getInstance().clear(group);
        MTokenManager.removeMToken();
        PhX.getUserContext().setSessionId("");
    }

    /**
     * A null name fails with -1; when loginNetwork is null the method only logs and returns, and
     * the callback is not called.
     */
    private void processLogin(
        String userName, String password, @NonNull Callback<PxUser> callback) {
        if (userName == null) {
            PhX.log().e(TAG, "loginByUserName error, account is empty.");
            callback.onFailure(-1, "loginByUserName error, account is empty.");
            return;
        }

        // The trimmed name is what structRequestBody encodes, so " alice " is sent as "alice"; the
        // password is kept exactly as given.
        this.userName = userName.trim();
        this.password = password;

        if (loginNetwork == null) {
            PhX.log().e(
                TAG, "loginByUserName error, loginNetwork is null or no init com.huawei.cbg.phoenix.login sdk");
            return;
        }

        // @formatter:off
        loginNetwork.postLogin(new UserCallbackAdapter(callback),
            structRequestBody(false), structHeaderForLogin(), "LoginAndGetMTokenV2", this);
        // @formatter:on
    }

    /**
     * Reuses the oid left by the last structHeaderForLogin call, so logout carries the same
     * operation id as that login; only when none exists is a new one made, and it is not
     * registered with PxOidManager.
     */
    private HashMap<String, String> structHeaderForLogout() {
        HashMap<String, String> headerMap = LoginHelper.getDefaultHeaders();
        if (PxStringUtils.isNotEmpty(group)) {
            headerMap.put("group", group);
        }
        headerMap.put("needCookie", Boolean.FALSE.toString());

        // save operation id to headers
        if (oid == null) {
            oid = PxOidManager.getInstance().generateOid();
        }
        headerMap.put("phoenixOid", oid);

        // read the logout cookie of this group
        String cookie = CookieUtils.getCookie(PxLoginUtils.getLoginHostUrl() + "Logout", group);
        if (PxStringUtils.isNotEmpty(cookie)) {
            headerMap.put("cookie", cookie);
            CookieUtils.removeAllCookie(group);
        }
        return headerMap;
    }

    /**
     * mtoken login sends only the stored mtoken; name login sends the UTF-8 URL-encoded name and
     * password, so "a b@c" becomes "a+b%40c".
     */
    private HashMap<String, String> structRequestBody(boolean isAutoLogin) {
        HashMap<String, String> paramsMap = new HashMap<>();
        if (isAutoLogin) {
            paramsMap.put("mtoken", MTokenManager.getMToken());
        } else {
            try {
                paramsMap.put(
                    "loginName",
                    URLEncoder.encode(userName, StandardCharsets.UTF_8.name()));
            } catch (UnsupportedEncodingException e) {
                PhX.log().e(TAG, e.getMessage());
                paramsMap.put("loginName", userName);
            }

            try {
                paramsMap.put(
                    "Password",
                    URLEncoder.encode(password, StandardCharsets.UTF_8.name()));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported, so this raw-value fallback is not expected to run.
                PhX.log().e(TAG, e.getMessage());
                paramsMap.put("Password", password);
            }
            // These two entries go into the body map, not into the headers.
            paramsMap.put("acceptEncoding", "UTF-8");
            paramsMap.put("Content-Type", "application/json");
        }
        return paramsMap;
    }

    /**
     * With no stored mtoken nothing is sent; otherwise the outcome is only logged by
     * UnregisterMTokenCallback.
     */
    private void unregisterMToken() {
        String mToken = MTokenManager.getMToken();
        if (TextUtils.isEmpty(mToken)) {
            PhX.log().e(TAG, "Mtoken isEmpty.");
            return;
        }

        // @formatter:off
        loginNetwork.unregisterMToken(
            new UnregisterMTokenCallback(), mToken, "MTokenLogout");
        // @formatter:on
    }
}

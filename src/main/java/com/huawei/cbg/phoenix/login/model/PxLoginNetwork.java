package com.huawei.cbg.phoenix.login.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.analytics.PhxExceptionProcessor;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.events.LoginEvent;
import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.https.common.PxHttpsUtil;
import com.huawei.cbg.phoenix.https.parse.PxWebServiceException;
import com.huawei.cbg.phoenix.log.PxTraceUtils;
import com.huawei.cbg.phoenix.login.PhxLoginVersionUtil;
import com.huawei.cbg.phoenix.login.R;
import com.huawei.cbg.phoenix.login.IPxLoginNetwork;
import com.huawei.cbg.phoenix.login.bean.PhxMTokenLogoutBody;
import com.huawei.cbg.phoenix.login.PxLoginBase;
import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.cache.MTokenManager;
import com.huawei.cbg.phoenix.login.cache.StorageManager;
import com.huawei.cbg.phoenix.login.mag.BaseAccount;
import com.huawei.cbg.phoenix.network.HttpHeadersUtils;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.base.common.FormBody;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;

import java.io.IOException;
import java.net.ConnectException;
import java.security.cert.CertPathValidatorException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Login network model.
 */
public class PxLoginNetwork<T> extends PxLoginBase<T> implements IPxLoginNetwork<T> {
    private static final String TAG = "phx:login:PxLoginNetwork";

    /**
     * The response's login field must equal this exact string for a full login, which saves the
     * user, the session id and the MToken.
     */
    private static final String LOGIN_SUCCESS = "successed";

    /**
     * Compared with the response's sferrorCode. On a login that is not "successed", any other
     * value is reported as an SF authentication failure. "0" lets the flow continue, and
     * saveHeaders then expects a suid header.
     */
    private static final String SF_ERROR = "0";

    private static final String SUID = "suid";

    /**
     * Used both as a response header name and as the prefix of the preference key that stores its
     * value.
     */
    private static final String HEADER_PROTOCOL = "http";

    private static final String HEADER_DOMAIN = "domain";

    private static final String NETWORK_KIT_INIT_FAILED = "NetworkKit.init failed";

    /**
     * Assigned only in init(). Any request method called before init() has no client to create a
     * service from.
     */
    private RestClient restClient;

    /**
     * Starts true and is set false only by the NetworkKit callback. A request sent before that
     * callback reports is not blocked.
     */
    private boolean initSuccess = true;

    /**
     * Login request Callback
     */
    public class LoginCallback extends com.huawei.hms.network.httpclient.Callback<String> {
        /**
         * liveData and callback may each be null. Results always go through processSuccess or
         * processThrowable, which skip a null target.
         */
        public final MutableLiveData<T> liveData;

        public final com.huawei.cbg.phoenix.callback.Callback callback;

        public final PxLoginNetwork<T> network;

        public final BaseAccount account;

        /**
         * Scene label attached to every exception tracked for this request.
         */
        public final String scene;

        /**
         * Constructor
         *
         * @param data     MutableLiveData
         * @param callback Callback
         * @param account  BaseAcount
         * @param network  PxLoginNetwork
         * @param scene    Monitoring Scene
         */
        public LoginCallback(MutableLiveData<T> data, com.huawei.cbg.phoenix.callback.Callback callback,
                BaseAccount account, PxLoginNetwork<T> network, String scene) {
            this.network = network;
            this.account = account;
            this.liveData = data;
            this.callback = callback;
            this.scene = scene;
        }

        @Override
        public final void onFailure(Submit<String> submit, Throwable e) {
            // A transport failure stores login code -1 before the error reaches the caller.
            LoginHelper.saveLoginCode(-1);
            network.processThrowable(liveData, callback, -1, e, scene);
        }

        @Override
        public void onResponse(Submit<String> submit, Response<String> response) {
            User user;

            try {
                // Gson can return null here, for example on an empty body. That case is handled by
                // the else branch below, not by this catch.
                user = new Gson().fromJson(response.getBody(), User.class);
            } catch (Throwable e) {
                // Processing Exceptions (10002: JSON parse error)
                network.processThrowable(liveData, callback, 10002, e, scene);
                // The raw response body is included in the tracked exception text.
                PhxExceptionProcessor
                        .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(), "phoenixLoginSF",
                                "parseResponse failed", "parseResponse: " + response.getBody() + "| failed: "
                                        + e.getMessage());
                return;
            }

            if (user != null) {
                // Headers are stored before the outcome is checked. The suid and the
                // protocol/domain pair persist even when SF authentication fails below.
                saveHeaders(response.getHeaders(), user);
                LoginHelper.saveLoginCode(user.getErrorCode());
                // Three outcomes. A full login saves the user and the MToken. A non-"0"
                // sferrorCode is a failure. "0" saves the user without an MToken and still reports
                // success.
                if (LOGIN_SUCCESS.equals(user.getLogin())) {
                    // Save the sessionId and account information.
                    PhX.getUserContext().setSessionId(PxTraceUtils.getTraceId());
                    network.saveUserInfo(user, account);

                    // Save the MToken.
                    network.saveMtoken(user);
                } else if (!SF_ERROR.equals(user.getSferrorCode())) {
                    // SF authentication failed.
                    network.processThrowable(liveData, callback, user.getErrorCode(),
                            new PxWebServiceException(user.getErrorCode(), user.getErrorMessage(),
                                    user.getErrorMessage()), scene);
                    // The early return skips processSuccess, so no LoginEvent is sent for an SF
                    // failure.
                    return;
                } else {
                    network.saveUserInfo(user, account);
                }

                // Processing success
                network.processSuccess(liveData, callback, user);

            } else {
                // A null user is reported with the HTTP code and message as the error.
                network.processThrowable(liveData, callback, response.getCode(),
                        new PxWebServiceException(response.getCode(), response.getMessage(), response.getMessage()),
                        scene);
                PhxExceptionProcessor
                        .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(), "phoenixLoginSF",
                                "login result null", "login result null ");
            }
        }

        public final void saveHeaders(Map<String, List<String>> headers, User user) {
            // With no headers, neither the suid nor the protocol/domain pair is touched.
            if (headers == null) {
                return;
            }
            // Save the SUID from the response headers to the cache.
            String suid = HttpHeadersUtils.getHeaderValue(headers, SUID);
            if (SF_ERROR.equals(user.getSferrorCode()) && PxStringUtils.isEmpty(suid)) {
                PhxExceptionProcessor
                        .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(), "phoenixLoginSF",
                                "suid is empty", "needSF but suid is empty");
            }
            // Passed to saveSuid even when the header is missing or empty.
            LoginHelper.saveSuid(suid);

            String protocol = HttpHeadersUtils.getHeaderValue(headers, HEADER_PROTOCOL);
            String domain = HttpHeadersUtils.getHeaderValue(headers, HEADER_DOMAIN);
            // Stored only as a pair, and only when both values are non-empty.
            if (PxStringUtils.isNotEmpty(protocol, domain)) {
                // Without an account the keys are built with a null group. Otherwise there is one
                // pair of keys per account group.
                if (account == null) {
                    PxSharedPreferences.put(PxHttpsUtil.buildKey(HEADER_PROTOCOL, null), protocol);
                    PxSharedPreferences.put(PxHttpsUtil.buildKey(HEADER_DOMAIN, null), domain);
                } else {
                    PxSharedPreferences
                            .put(PxHttpsUtil.buildKey(HEADER_PROTOCOL, account.getGroup()), protocol);
                    PxSharedPreferences.put(PxHttpsUtil.buildKey(HEADER_DOMAIN, account.getGroup()), domain);
                }
            }
        }
    }

    /**
     * postAutoLogin Request. The input parameter is LiveData.
     *
     * @param data             Network message object.
     * @param prepareLogonData List of login request input parameters
     * @param headers          List of header input parameters
     * @param path             The login URL is a subpath of the Login Base URL of the group.
     */
    @Deprecated
    public void postAutoLogin(MutableLiveData<T> data, HashMap<String, String> prepareLogonData,
            HashMap<String, String> headers, String path) {
        Context context = PhX.getApplicationContext();

        // Fails fast with code 11008 and a localized message when NetworkKit did not initialize.
        if (!initSuccess) {
            String errDetail = context.getString(R.string.px_network_init_err);
            // NetworkKit initialization failed (11008).
            setErrorLiveData(data, 11008, errDetail, errDetail, User.class);
            PhxExceptionProcessor
                    .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(), "phoenixAutoLoginSF",
                            NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }

        // post request
        RequestBody requestBody = getLoginBody(prepareLogonData);

        // A service is created from restClient for every request.
        IPxRestClientLoginServices services = getRestService();
        Submit<String> submit = services.login(path, headers, requestBody);
        // This variant passes no account, so saveHeaders stores protocol/domain under the
        // null-group keys.
        submit.enqueue(new AutoLoginCallback(data, null, null, this));
    }

    /**
     * postLogin Request. The input parameter is LiveData.
     *
     * @param data             Network message object.
     * @param prepareLogonData List of login request input parameters
     * @param headers          List of header input parameters
     * @param path             The login URL is a subpath of the Login Base URL of the group.
     * @param account          Information about the logged-in account
     */
    public void postLogin(MutableLiveData<T> data, HashMap<String, String> prepareLogonData,
            HashMap<String, String> headers, String path, BaseAccount account) {
        Context context = PhX.getApplicationContext();

        if (!initSuccess) {
            String errDetail = context.getString(R.string.px_network_init_err);
            setErrorLiveData(data, 11008, errDetail, errDetail, User.class);
            // NetworkKit initialization failed.
            PhxExceptionProcessor
                    .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(), "phoenixLoginSF",
                            NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }

        // Send the login information.
        RequestBody requestBody = getLoginBody(prepareLogonData);
        IPxRestClientLoginServices services = getRestService();
        Submit<String> submit = services.login(path, headers, requestBody);
        // Results reach the caller through data only, since no callback is passed.
        submit.enqueue(new LoginCallback(data, null, account, this, "phoenixLoginSF"));
    }

    /**
     * Login Request. The input parameter is Callback.
     *
     * @param callback         Callback object
     * @param prepareLogonData List of login request input parameters
     * @param headers          List of header input parameters
     * @param path             The login URL is a subpath of the Login Base URL of the group.
     * @param account          Information about the logged-in account
     */
    public void postAutoLogin(com.huawei.cbg.phoenix.callback.Callback callback,
            HashMap<String, String> prepareLogonData, HashMap<String, String> headers, String path,
            BaseAccount account) {
        Context context = PhX.getApplicationContext();

        if (!initSuccess) {
            // On init failure the callback runs synchronously on the caller's thread. Network
            // results arrive later through enqueue.
            callback.onFailure(11008, context.getString(R.string.px_network_init_err));
            // NetworkKit initialization failed.
            PhxExceptionProcessor
                    .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(), "phoenixAutoLoginSF",
                            NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }

        // post request
        RequestBody requestBody = getLoginBody(prepareLogonData);

        IPxRestClientLoginServices services = getRestService();
        Submit<String> submit = services.login(path, headers, requestBody);
        submit.enqueue(new AutoLoginCallback(null, callback, account, this));
    }

    /**
     * postLogin Request. The input parameter is Callback.
     *
     * @param callback         Callback object
     * @param prepareLogonData List of login request input parameters
     * @param headers          List of header input parameters
     * @param path             The login URL is a subpath of the Login Base URL of the group.
     * @param account          Information about the logged-in account
     */
    public void postLogin(com.huawei.cbg.phoenix.callback.Callback callback,
            HashMap<String, String> prepareLogonData, HashMap<String, String> headers, String path,
            BaseAccount account) {
        Context context = PhX.getApplicationContext();

        if (!initSuccess) {
            callback.onFailure(11008, context.getString(R.string.px_network_init_err));
            // NetworkKit initialization failed.
            PhxExceptionProcessor
                    .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(), "phoenixLoginSF",
                            NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }

        // Send the login information.
        RequestBody requestBody = getLoginBody(prepareLogonData);
        IPxRestClientLoginServices services = getRestService();
        Submit<String> submit = services.login(path, headers, requestBody);
        submit.enqueue(new LoginCallback(null, callback, account, this, "phoenixLoginSF"));
    }

    /**
     * postLogout Login. The input parameter is MutableLiveData.
     *
     * @param data         Network message object.
     * @param headers      List of header input parameters
     * @param logoutParams List of logout request input parameters
     */
    public void postLogout(MutableLiveData<T> data, HashMap<String, String> headers,
            String logoutParams) {
        // Intentionally empty.
    }

    /**
     * Initialize the NetworkKit instance.
     *
     * @param context Application context ({@code android.app.Application})
     * @param serviceUrl serviceUrl
     * @param cookieProcess IPxHttpsCookieProcess
     * @return Instance
     */
    public IPxLoginNetwork init(Context context, String serviceUrl, IPxHttpsCookieProcess cookieProcess) {
        // NetworkKit.init reports asynchronously. The client below is built without waiting, and
        // initSuccess may turn false only after requests have already been sent.
        NetworkKit.init(context, new NetworkKit.Callback() {
            @Override
            public void onResult(boolean success) {
                PhX.log().i(TAG, "NetworkKit init:" + success);
                if (!success) {
                    // NetworkKit init failure
                    initSuccess = false;
                    PhxExceptionProcessor
                        .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(),
                            "phoenixLoginSF", NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
                }
            }
        });
        // Each call to init() replaces the client, so later requests go to the newest serviceUrl.
        restClient = PhX.networkV5()
                .create(serviceUrl)
                .build();
        // Returns this instance so the call can be chained.
        return this;
    }

    private IPxRestClientLoginServices getRestService() {
        return restClient.create(IPxRestClientLoginServices.class);
    }

    /**
     * postLogout Login. The input parameter is Callback.
     *
     * @param callback     Callback object
     * @param headers      List of header input parameters
     * @param logoutParams List of logout request input parameters
     */
    public void postLogout(com.huawei.cbg.phoenix.callback.Callback callback, HashMap<String, String> headers,
            String logoutParams) {
        if (!initSuccess) {
            callback.onFailure(11008,
                    PhX.getApplicationContext().getString(R.string.px_network_init_err));
            // NetworkKit initialization failed.
            PhxExceptionProcessor
                    .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(), "phoenixLoginSF",
                            NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }

        IPxRestClientLoginServices services = getRestService();
        // Unlike login, logout takes the parameters before the headers and sends no form body.
        Submit<String> submit = services.logout(logoutParams, headers);
        submit.enqueue(new LogoutCallback(callback));
    }

    /**
     * SF authentication. The input parameter is Callback.
     *
     * @param callback     Callback object
     * @param headers      List of header input parameters
     * @param sfUrl        SF authentication address
     * @param sfParams     List of SF authentication request input parameters
     * @param account      account
     */
    public void confirmSFInfo(com.huawei.cbg.phoenix.callback.Callback<Boolean> callback,
            HashMap<String, String> sfParams, HashMap<String, String> headers, String sfUrl, BaseAccount account) {
        if (!initSuccess) {
            callback.onFailure(11008,
                    PhX.getApplicationContext().getString(R.string.px_network_init_err));
            // NetworkKit initialization failed.
            PhxExceptionProcessor
                    .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(), "phoenixLoginSF",
                            NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }

        // SF parameters are form-encoded the same way as login parameters.
        RequestBody requestBody = getLoginBody(sfParams);
        IPxRestClientLoginServices services = getRestService();
        Submit<String> submit = services.confirmSFBySuid(sfUrl, headers, requestBody);
        submit.enqueue(new com.huawei.hms.network.httpclient.Callback<String>() {
            @Override
            public void onFailure(Submit<String> submit, Throwable throwable) {
                processThrowable(null, callback, -1, throwable,
                    "phoenixConfirmSfInfo");
            }

            @Override
            public void onResponse(Submit<String> call, Response<String> response) throws IOException {
                // Confirming completes the login by saving the user and the MToken. postSFInfo
                // only stores the suid.
                confirmSfResponse(response, callback, account);
            }
        });
    }

    /**
     * SF authentication. The input parameter is Callback.
     *
     * @param callback     Callback object
     * @param headers      List of header input parameters
     * @param sfUrl        SF authentication address
     * @param sfParams     List of SF authentication request input parameters
     * @param account      account
     */
    public void postSFInfo(com.huawei.cbg.phoenix.callback.Callback<Boolean> callback,
            HashMap<String, String> sfParams, HashMap<String, String> headers, String sfUrl, BaseAccount account) {
        if (!initSuccess) {
            callback.onFailure(11008,
                    PhX.getApplicationContext().getString(R.string.px_network_init_err));
            // NetworkKit initialization failed.
            PhxExceptionProcessor
                    .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(), "phoenixLoginSF",
                            NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }

        RequestBody requestBody = getLoginBody(sfParams);
        IPxRestClientLoginServices services = getRestService();
        Submit<String> submit = services.getSFBySuid(sfUrl, headers, requestBody);
        submit.enqueue(new com.huawei.hms.network.httpclient.Callback<String>() {
            @Override
            public void onFailure(Submit<String> submit, Throwable throwable) {
                // A transport failure is reported as -1 unless processThrowable maps the exception
                // type to its own code.
                processThrowable(null, callback, -1, throwable,
                        "phoenixGetSfInfo");
            }

            @Override
            public void onResponse(Submit<String> call, Response<String> response) throws IOException {
                postSfResponse(response, callback);
            }
        });
    }

    /**
     * Deregister the MToken. The input parameter is Callback.
     *
     * @param callback     Callback object
     * @param mToken       MToken value
     * @param deregisterUrl Deregister address
     */
    public void unregisterMToken(com.huawei.cbg.phoenix.callback.Callback<Void> callback, String mToken,
            String deregisterUrl) {
        if (!initSuccess) {
            callback.onFailure(11008,
                    PhX.getApplicationContext().getString(R.string.px_network_init_err));
            // NetworkKit initialization failed.
            PhxExceptionProcessor
                    .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(), "phoenixLoginSF",
                            NETWORK_KIT_INIT_FAILED, NETWORK_KIT_INIT_FAILED);
            return;
        }

        IPxRestClientLoginServices services = getRestService();
        PhxMTokenLogoutBody body = new PhxMTokenLogoutBody();
        body.setMtoken(mToken);
        // The MToken is sent as a JSON string, not as a form body.
        String mTokenString = PhX.gson().toJson(body);
        Submit<String> submit = services.unregisterMToken(deregisterUrl, mTokenString);
        submit.enqueue(new UnregisterMTokenCallback(callback));
    }

    private RequestBody getLoginBody(HashMap<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        // Null params give an empty form body rather than an error.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // HashMap iteration order decides the field order in the body.
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * Callback for automatically logging in to the specified network.
     */
    public final class AutoLoginCallback extends LoginCallback {
        /**
         * Constructor
         *
         * @param data     MutableLiveData
         * @param callback Callback
         * @param account  BaseAcount
         * @param network  PxLoginNetwork
         */
        public AutoLoginCallback(MutableLiveData<T> data, com.huawei.cbg.phoenix.callback.Callback callback,
                BaseAccount account, PxLoginNetwork<T> network) {
            // Auto-login uses its own scene label for tracking.
            super(data, callback, account, network, "phoenixAutoLoginSF");
        }

        @Override
        public final void onResponse(Submit<String> submit, Response<String> response) {
            User user;

            try {
                // A null user, or a login that is not "successed" with a non-"0" sferrorCode, is
                // reported as a failure below.
                user = new Gson().fromJson(response.getBody(), User.class);
            } catch (Throwable e) {

                // Processing Exceptions (10002: JSON parse error)
                network.processThrowable(liveData, callback, 10002, e, scene);
                return;
            }
            if (user == null) {
                network.processThrowable(liveData, callback, response.getCode(),
                        new PxWebServiceException(response.getCode(), response.getMessage(), response.getMessage()),
                        scene);
                return;
            }
            if (!LOGIN_SUCCESS.equals(user.getLogin()) && !SF_ERROR.equals(user.getSferrorCode())) {
                LoginHelper.saveLoginCode(user.getErrorCode());
                network.processThrowable(liveData, callback, user.getErrorCode(),
                        new PxWebServiceException(user.getErrorCode(), user.getErrorMessage(),
                                user.getErrorMessage()), scene);
                return;
            }
            // Processing success
            network.processSuccess(liveData, callback, user);
            PhX.log().w(TAG, "Login.autologin success");
            saveHeaders(response.getHeaders(), user);
            LoginHelper.saveLoginCode(user.getErrorCode());
        }
    }

    /**
     * confirmSFInfo processing.
     *
     * @param response response
     * @param callback callback
     * @param account account
     */
    private void confirmSfResponse(Response<String> response, com.huawei.cbg.phoenix.callback.Callback<Boolean> callback,
        BaseAccount account) {
        try {
            // A non-2xx response, or a 2xx response whose body parses to null, falls through to
            // processSfResponseError.
            if (response.isSuccessful()) {
                PhX.log().d(TAG, "Login.confirmSFInfo response successful");
                User user;

                try {
                    user = new Gson().fromJson(response.getBody(), User.class);
                } catch (Throwable e) {
                    // Processing Exceptions
                    callback.onFailure(10002,
                            PhX.getApplicationContext().getString(R.string.px_json_parse_err));
                    PhxExceptionProcessor
                            .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(),
                                    "phoenixConfirmSfInfo", "parseResponse failed",
                                    "parseResponse: " + response.getBody() + "| failed: " + e.getMessage());
                    return;
                }
                if (user != null) {
                    // Only a "successed" login counts. Any other value reports the body's error
                    // code and message, not the HTTP status.
                    if (LOGIN_SUCCESS.equals(user.getLogin())) {
                        PhX.log().w(TAG, "Login.confirmSFInfo success");

                        // Save the sessionId and account information.
                        PhX.getUserContext().setSessionId(PxTraceUtils.getTraceId());
                        saveUserInfo(user, account);

                        // Save the MToken.
                        saveMtoken(user);
                        callback.onSuccess(true);
                        return;
                    } else {
                        callback.onFailure(user.getErrorCode(), user.getErrorMessage());
                        return;
                    }
                }
            }
            processSfResponseError(response,callback,"phoenixConfirmSfInfo");
        } catch (Exception e) {
            processThrowable(null, callback, -1, e, "phoenixConfirmSfInfo");
        }
    }

    /**
     * getSFBySuid processing.
     *
     * @param response response
     * @param callback callback
     */
    private void postSfResponse(Response<String> response, com.huawei.cbg.phoenix.callback.Callback<Boolean> callback) {
        try {
            if (response.isSuccessful()) {
                User user;

                try {
                    user = new Gson().fromJson(response.getBody(), User.class);
                } catch (Throwable e) {
                    // Processing Exceptions
                    callback.onFailure(10002,
                            PhX.getApplicationContext().getString(R.string.px_json_parse_err));
                    PhxExceptionProcessor
                            .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(),
                                    "phoenixGetSfInfo", "parseResponse failed",
                                    "parseResponse: " + response.getBody() + "| failed: " + e.getMessage());
                    return;
                }
                // The suid header is stored whether or not the body reports an error.
                if (user != null) {
                    // Save the SUID from the response headers to the cache.
                    String suid = HttpHeadersUtils.getHeaderValue(response.getHeaders(), SUID);
                    LoginHelper.saveSuid(suid);
                    // Success here is judged by a numeric error code of 0, unlike
                    // confirmSfResponse, which checks the login field.
                    if (user.getErrorCode() == 0) {
                        callback.onSuccess(true);
                    } else {
                        callback.onFailure(user.getErrorCode(), user.getErrorMessage());
                    }
                    return;
                }
            }
            processSfResponseError(response,callback,"phoenixGetSfInfo");
        } catch (Exception e) {
            PhX.log().e(TAG, "getSFBySuid exception " + e.getMessage());
            processThrowable(null, callback, -1, e, "phoenixGetSfInfo");
        }
    }

    private void processSfResponseError(Response<String> response,
        com.huawei.cbg.phoenix.callback.Callback callback, String scene) {
        // Every SF response error is tracked before the callback is told.
        PhxExceptionProcessor
            .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(), scene,
                "processThrowable", "errCode:" + response.getCode() + ",errDetail:" + response.getMessage());
        // 11005: login response timed out
        if (response.getCode() == 11005) {
            // Code 11005 is shown to the user with the localized timeout text instead of the
            // server message.
            callback.onFailure(response.getCode(),
                PhX.getApplicationContext().getString(R.string.px_login_time_out_err));
        } else {
            callback.onFailure(response.getCode(),
                response.getMessage());
        }
    }

    private void processSuccess(MutableLiveData<T> data, com.huawei.cbg.phoenix.callback.Callback callback,
            User user) {
        if (data != null) {
            // Unchecked cast. T must be a type the parsed User can be assigned to.
            setLiveDataValue(data, (T) user);
        }
        if (callback != null) {
            callback.onSuccess(user);
        }
        // The LoginEvent is sent even when neither liveData nor callback is set.
        PhX.events().send(new LoginEvent(user));
    }

    private void processThrowable(MutableLiveData<T> data, com.huawei.cbg.phoenix.callback.Callback callback,
            int errCode, Throwable e, String scene) {
        String errDetail;
        String errMsg;

        // The exception type overrides the errCode argument. For example, an SSLHandshakeException
        // passed with -1 is reported as 10005.
        if (e instanceof PxWebServiceException) {
            PxWebServiceException pe = (PxWebServiceException) e;
            errCode = pe.getErrorCode();
            errDetail = pe.getMsg();
            errMsg = pe.getMsg();
        } else if (e instanceof SSLHandshakeException) {
            errCode = 10005;
            errDetail = e.getMessage();
            errMsg = PhX.getApplicationContext().getString(R.string.px_network_exception);
        } else if (e instanceof CertPathValidatorException) {
            errCode = 10006;
            errDetail = e.getMessage();
            errMsg = PhX.getApplicationContext().getString(R.string.px_network_exception);
        } else if (e instanceof ConnectTimeoutException) {
            // A timeout and a refused connection share code 10007, with the generic network
            // message shown.
            errCode = 10007;
            errDetail = e.getMessage();
            errMsg = PhX.getApplicationContext().getString(R.string.px_network_exception);
        } else if (e instanceof ConnectException) {
            errCode = 10007;
            errDetail = e.getMessage();
            errMsg = PhX.getApplicationContext().getString(R.string.px_network_exception);
        }  else {
            // Other exceptions keep the errCode passed in and show the exception's own message,
            // which may be null.
            errDetail = e.getMessage();
            errMsg = e.getMessage();
        }

        // Codes 1103 and 1120 are only logged, not reported.
        if (errCode == 1103 || errCode == 1120) {
            PhX.log().d(TAG, "errCode:" + errCode + ",errDetail:" + Log.getStackTraceString(e));
        } else {
            PhxExceptionProcessor
                    .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(), scene,
                            "processThrowable", "errCode:" + errCode + ",errDetail:" + Log.getStackTraceString(e));
        }

        // When both liveData and callback are present, both receive the error.
        if (data != null) {
            setErrorLiveData(data, errCode, errMsg, errDetail, User.class);
        }

        if (callback != null) {
            callback.onFailure(errCode, errMsg);
        }
    }

    private void saveMtoken(User user) {
        // An empty MToken is not passed to MTokenManager. Its absence is only tracked.
        if (!TextUtils.isEmpty(user.getMtoken())) {
            // Save the MToken.
            MTokenManager.saveMToken(user.getMtoken());
        } else {
            PhxExceptionProcessor
                    .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(), "phoenixAutoLoginSF",
                            "Mtoken is empty", "Mtoken is empty");
        }
    }

    /**
     * account must not be null. Its group selects where the user is stored, and it is bound as the
     * login.
     */
    public void saveUserInfo(User user, BaseAccount account) {
        PhX.log().w(TAG, "Login.login success");

        // Save the user information.
        StorageManager.getInstance().setUser(user, account.getGroup());
        StorageManager.getInstance().saveUser();

        // Set the login information and bind the login information to the account.
        StorageManager.getInstance().setLogin(account);
        StorageManager.getInstance().saveLogin();
    }
}

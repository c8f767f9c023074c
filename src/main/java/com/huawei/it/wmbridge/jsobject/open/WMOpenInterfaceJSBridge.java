/*
 * Exposes the core library's account, push and permission operations to web pages through
 * @JavascriptInterface methods. Each method takes a JSON option string and an IWmBridgeCallback;
 * methods that need arguments parse the string with WMBase.parseJsbOption and check the required
 * fields and the host activity before forwarding to a WmCore service. Core callbacks are mapped
 * back onto the bridge callback: user data becomes WMOpenInterface result types, and calls with
 * nothing to return report WMBase.STATUS_SUCCESS. Login can take two rounds, because a first
 * result that needs SF verification starts a second step handled by the same callback class.
 */
package com.huawei.it.wmbridge.jsobject.open;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.core.app.ComponentActivity;

import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.constant.WmBridgeError;
import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmLoginParams;
import com.huawei.it.wmcore.beans.WmLoginUserInfo;
import com.huawei.it.wmcore.beans.WmPushToken;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.permission.WmRequestScopeParams;

import java.lang.ref.WeakReference;

public class WMOpenInterfaceJSBridge extends WmBridgeBase {
    /**
     * Static, so the static nested WmLoginCallback can log with the same tag.
     */
    private static final String TAG = "wema:bridge:WMOpenInterfaceJSBridge";

    public WMOpenInterfaceJSBridge(WmBridgeManager bridgeManager) {
        super(bridgeManager);
    }

    /**
     * Hands the web proxy's performance data straight to the page; the option string is not read.
     */
    @JavascriptInterface
    public void getWmPerformance(String option, final IWmBridgeCallback bridgeCallback) {
        bridgeCallback.onSuccess(getWebProxy().getPerformance());
    }

    /**
     * 开放数据 - 用户登录
     */
    @JavascriptInterface
    public void login(String option, final IWmBridgeCallback bridgeCallback) {
        WMOpenInterface.LoginOption optionObj = WMBase.parseJsbOption(option, WMOpenInterface.LoginParam.class);
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank name or password ends
        // the call with PARAM_INVALID_ERROR_CODE before any login work starts.
        if (TextUtils.isEmpty(optionObj.name) || TextUtils.isEmpty(optionObj.password)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "miss params"));
            return;
        }
        WmLoginParams loginParams = new WmLoginParams();
        loginParams.setUserName(optionObj.name);
        loginParams.setPassword(optionObj.password);
        // A ComponentActivity is required because WmLoginCallback may need to start SF
        // verification from it; without one the call ends with INTERNAL_ERROR.
        ComponentActivity componentActivity = getComponentActivity();
        if (componentActivity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "miss activity"));
            return;
        }

        // The bridge callback is answered later from WmLoginCallback, not from this method.
        WmCore.account().loginSF(loginParams, new WmLoginCallback(componentActivity, bridgeCallback));
    }

    /**
     * Passes a login result on to the bridge callback, and adds an SF verification step when the
     * core result asks for one.
     */
    public static class WmLoginCallback implements IWmCallBack<WmLoginUserInfo> {
        /**
         * Held weakly so a pending login does not keep the activity reachable; if the activity has
         * been collected by the time verification is needed, the login fails.
         */
        private WeakReference<ComponentActivity> activity;
        private IWmBridgeCallback bridgeCallback;

        public WmLoginCallback(ComponentActivity activity, IWmBridgeCallback bridgeCallback) {
            this.activity = new WeakReference<>(activity);
            this.bridgeCallback = bridgeCallback;
        }

        @Override
        public void onSuccess(WmLoginUserInfo result) {
            // Verification results go to a fresh WmLoginCallback that shares the same bridge
            // callback. A later result that still needs SF registration starts verification again,
            // and only a result without that flag reaches convertUserInfo.
            if (result.isNeedSFReg()) {
                WmLog.d(TAG, "need to SF login verify");
                if (activity.get() != null) {
                    WmCore.account().startSFLoginVerify(activity.get(), new WmLoginCallback(activity.get(), bridgeCallback));
                } else {
                    // 启动SF登录失败
                    WmLog.e(TAG, "fail to start SF verify, activity is null");
                    bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "activity is null"));
                }
            } else {
                WmLog.d(TAG, "login success");
                WMOpenInterface.LoginResult loginResult = convertUserInfo(result);
                bridgeCallback.onSuccess(loginResult);
            }
        }

        /**
         * Copies each core user info field into the bridge result; a null input yields a result
         * whose fields are all null, so a non-null object is always returned.
         */
        @NonNull
        private WMOpenInterface.LoginResult convertUserInfo(WmLoginUserInfo result) {
            WMOpenInterface.LoginResult loginResult = new WMOpenInterface.LoginResult();
            if (result != null) {
                loginResult.MagUserType = result.getMagUserType();
                loginResult.userNameZH = result.getUserNameZH();
                loginResult.dynamicPublicRsaKey = result.getDynamicPublicRsaKey();
                loginResult.login = result.getLogin();
                loginResult.userId = result.getUserId();
                loginResult.employeeNumber = result.getEmployeeNumber();
                loginResult.userNameEN = result.getUserNameEN();
                loginResult.uid = result.getUid();
                loginResult.loginName = result.getLoginName();
                loginResult.mtoken = result.getMtoken();
                loginResult.userType = result.getUserType();
                loginResult.userCN = result.getUserCN();
                loginResult.email = result.getEmail();
                loginResult.warning = result.getWarning();
            }
            return loginResult;
        }

        @Override
        public void onFailure(WmError error) {
            // Errors from both login and verification reach the page unchanged.
            bridgeCallback.onFailure(error);
        }
    }


    /**
     * 开放数据 - 用户登出
     */
    @JavascriptInterface
    public void logout(String option, final IWmBridgeCallback bridgeCallback) {
        // The user info from logout is dropped; the page gets only STATUS_SUCCESS or the core
        // error.
        WmCore.account().logout(new IWmCallBack<WmLoginUserInfo>() {

            @Override
            public void onSuccess(WmLoginUserInfo wmLoginUserInfo) {
                bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
            }

            @Override
            public void onFailure(WmError wmError) {
                bridgeCallback.onFailure(wmError);
            }
        });
    }
    /**
     * 开放数据 - 用户登出
     */


    /**
     * 开放数据 - 免登录
     */
    @JavascriptInterface
    public void autoLogin(String option, final IWmBridgeCallback bridgeCallback) {
        // Like logout, this reports only success or the core error, and no user info is returned
        // to the page.
        WmCore.account().autoLogin(new IWmCallBack<WmLoginUserInfo>() {
            @Override
            public void onSuccess(WmLoginUserInfo wmLoginUserInfo) {
                bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
            }

            @Override
            public void onFailure(WmError wmError) {
                bridgeCallback.onFailure(wmError);
            }
        });
    }

    /**
     * 开放数据 - 免登录
     */

    /**
     * 开放数据 - 获取用户信息
     */
    @JavascriptInterface
    public void getUserInfo(String option, final IWmBridgeCallback bridgeCallback) {
        // Reads the current user synchronously; null is treated as not logged in and reported as
        // NOT_LOGIN.
        WmLoginUserInfo userInfo = WmCore.account().getUserInfo();
        if (userInfo == null) {
            // 未登录
            bridgeCallback.onFailure(WmError.create(WmBridgeError.NOT_LOGIN, "You have not login. Please login!"));
            return;
        }
        WMOpenInterface.GetUserInfoResult result = new WMOpenInterface.GetUserInfoResult();
        // The uuid sent to the page is the core user id.
        result.uuid = userInfo.getUserId();
        bridgeCallback.onSuccess(result);
    }
    /**
     * 开放数据 - 获取用户信息
     */

    /**
     * 获取PUSH服务Token
     */
    @JavascriptInterface
    public void getPushToken(String option, final IWmBridgeCallback bridgeCallback) {
        Activity activity = getActivity();
        if (activity == null) {
            // Without an activity the call fails at once with code 6604000, and no push request is
            // made.
            bridgeCallback.onFailure(WmError.create(6604000, "getPushToken error, miss activity"));
        } else {
            // Built before the async request and filled inside onSuccess; being final lets the
            // anonymous callback capture it.
            final WMOpenInterface.GetPushTokenResult jsbResult = new WMOpenInterface.GetPushTokenResult();
            WmCore.push().getPushToken(activity, new IWmCallBack<WmPushToken>() {

                @Override
                public void onSuccess(WmPushToken wmPushToken) {
                    jsbResult.token = wmPushToken.getToken();
                    bridgeCallback.onSuccess(jsbResult);
                }

                @Override
                public void onFailure(WmError wmError) {
                    bridgeCallback.onFailure(wmError);
                }
            });
        }
    }

    /**
     * 获取PUSH服务Token
     */

    /**
     * 移除PUSH服务Token
     */
    @JavascriptInterface
    public void removePushToken(String option, final IWmBridgeCallback bridgeCallback) {
        // Unlike getPushToken, this needs no activity, and success carries only STATUS_SUCCESS,
        // not a token.
        WmCore.push().removePushToken(new IWmCallBack<Void>() {
            @Override
            public void onSuccess(Void unused) {
                bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
            }

            @Override
            public void onFailure(WmError wmError) {
                bridgeCallback.onFailure(wmError);
            }
        });
    }
    /**
     * 移除PUSH服务Token
     */

    /**
     * 小程序授权
     */
    @JavascriptInterface
    public void authorizeForMiniProgram(String option, final IWmBridgeCallback bridgeCallback) {
        WMOpenInterface.AuthorizeForMiniProgramOption optionObj = WMBase.parseJsbOption(option, WMOpenInterface.AuthorizeForMiniProgramParam.class);
        // An empty or null scope stops the call before any activity lookup or permission request.
        if (TextUtils.isEmpty(optionObj.scope)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "authorizeForMiniProgram error, the params is empty."));
            return;
        }
        Activity activity = getActivity();
        // A missing activity ends the call with INTERNAL_ERROR and the message "not supported".
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "not supported"));
            return;
        }
        // The request carries this mini program's id and name from getWmId and getWmName, together
        // with the requested scope.
        WmCore.permissionManager().requestScope(activity, new WmRequestScopeParams(getWmId(), getWmName(), optionObj.scope), new IWmCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // A request can succeed yet return false, meaning the user refused. That case
                // becomes REQUEST_PERMISSION_FAILED, while core errors pass through as they are.
                if (aBoolean) {
                    bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
                } else {
                    bridgeCallback.onFailure(WmError.create(WmBridgeError.REQUEST_PERMISSION_FAILED, "permission denied by user"));
                }
            }

            @Override
            public void onFailure(WmError wmError) {
                bridgeCallback.onFailure(wmError);
            }
        });
    }

    /**
     * 小程序授权
     */
}

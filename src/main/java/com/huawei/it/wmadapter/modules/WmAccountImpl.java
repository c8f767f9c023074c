/*
 * Adapts the PhX account module to the IWmAccount interface. Each asynchronous operation wraps the
 * caller's IWmCallBack in a PhX Callback, logs the outcome and converts PxUser results through
 * convertUser into WmLoginUserInfo. Selected PhX error codes are rewritten before they reach the
 * caller. The class keeps no state of its own. The verification flow registers an observer on the
 * login module's SF login info before it starts verification, and does both on the UI thread.
 */
package com.huawei.it.wmadapter.modules;

import androidx.core.app.ComponentActivity;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.login.PhxLoginParams;
import com.huawei.cbg.phoenix.login.logic.IPhxLoginLogic;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.it.wmadapter.constant.WmAdapterError;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmLoginParams;
import com.huawei.it.wmcore.beans.WmLoginUserInfo;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.modules.adapter.IWmAccount;
import com.huawei.it.wmcore.utils.WmThreadUtil;

/**
 * 当前用户登录相关适配实现类
 */
public class WmAccountImpl implements IWmAccount {
    private static final String TAG = "wema:adapter:WmAccountImpl";
    /**
     * Error-code pairs: autoLogin rewrites 11006 to 11001, and loginSF rewrites 1103 to 11003. Any
     * other code passes through unchanged.
     */
    public static final int ERROR_AUTO_LOGIN_ANDROID = 11006;
    public static final int ERROR_AUTO_LOGIN_HARMONY = 11001;
    public static final int ERROR_LOGIN_ANDROID = 1103;
    public static final int ERROR_LOGIN_HARMONY = 11003;

    @Override
    public WmLoginUserInfo getUserInfo() {
        IPhxAccount.PxUser user = PhX.account().getUserInfo();
        // Returns null when PhX has no current user, rather than an empty info object.
        return user != null ? convertUser(user) : null;
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean canDestroy() {
        // Reports that this adapter may be destroyed; destroy has nothing to release.
        return true;
    }

    @Override
    public void autoLogin(IWmCallBack<WmLoginUserInfo> callback) {
        PhX.account().autoLogin(new Callback<IPhxAccount.PxUser>() {
            @Override
            public void onSuccess(IPhxAccount.PxUser pxUser) {
                WmLog.d(TAG, "autoLogin onSuccess");
                // With no callback the result is dropped, although the success is still logged.
                if (callback == null) {
                    return;
                }
                // A successful auto login with no user is turned into an ILLEGAL_ARGUMENT failure,
                // so onSuccess never receives null from this path.
                if (null == pxUser) {
                    callback.onFailure(WmError.create(WmAdapterError.ILLEGAL_ARGUMENT, "user info is null"));
                    return;
                }
                WmLoginUserInfo wmLoginUserInfo = convertUser(pxUser);
                // A logged-in user who still needs SF registration is reported as
                // LOGIN_NEED_VERIFY, which points the caller at startSFLoginVerify instead of
                // treating the login as done.
                if (wmLoginUserInfo.isNeedSFReg()) {
                    //需要安全认证
                    callback.onFailure(WmError.create(WmAdapterError.LOGIN_NEED_VERIFY, "need loginVerify"));
                } else {
                    //不需要外部认证，直接成功
                    callback.onSuccess(wmLoginUserInfo);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                WmLog.w(TAG, "autoLogin onFailure : " + errorCode + ", " + errorMessage);
                if (callback != null) {
                    // Example: PhX reports 11006, so the caller receives 11001 with a fixed
                    // message; for any other code the original message is kept.
                    if (errorCode == ERROR_AUTO_LOGIN_ANDROID) {
                        callback.onFailure(WmError.create(ERROR_AUTO_LOGIN_HARMONY, "no login, need login first"));
                    } else {
                        callback.onFailure(WmError.create(errorCode, errorMessage));
                    }
                }
            }
        });
    }

    @Override
    public void logout(IWmCallBack<WmLoginUserInfo> callback) {
        PhX.account().logout(new Callback<IPhxAccount.PxUser>() {
            @Override
            public void onSuccess(IPhxAccount.PxUser pxUser) {
                WmLog.d(TAG, "logout onSuccess");
                if (callback != null) {
                    // The logged-out user is not converted; the caller always receives null on
                    // success.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                WmLog.w(TAG, "logout onFailure : " + errorCode + ", " + errorMessage);
                if (callback != null) {
                    callback.onFailure(WmError.create(errorCode, errorMessage));
                }
            }
        });
    }

    @Override
    public void loginSF(WmLoginParams params, IWmCallBack<WmLoginUserInfo> callback) {
        // params is read without a null check, so the caller must supply it.
        PhxLoginParams loginParams = new PhxLoginParams();
        loginParams.setUserName(params.getUserName());
        loginParams.setPassword(params.getPassword());
        loginParams.setPhoneNo(params.isPhoneNo());
        loginParams.setCountryCode(params.getCountryCode());
        PhX.account().loginSF(loginParams, new Callback<IPhxAccount.PxUser>() {
            @Override
            public void onSuccess(IPhxAccount.PxUser pxUser) {
                WmLog.d(TAG, "loginSF onSuccess");
                if (callback != null) {
                    // convertUser returns null when PhX reports success with no user, so the
                    // caller's onSuccess can receive null here.
                    callback.onSuccess(convertUser(pxUser));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                WmLog.w(TAG, "loginSF onFailure : " + errorCode + ", " + errorMessage);
                if (callback != null) {
                    if (errorCode == ERROR_LOGIN_ANDROID) {
                        // Only the code is rewritten (1103 becomes 11003); the PhX message is
                        // kept.
                        callback.onFailure(WmError.create(ERROR_LOGIN_HARMONY, errorMessage));
                    } else {
                        callback.onFailure(WmError.create(errorCode, errorMessage));
                    }
                }
            }
        });
    }

    @Override
    public void startSFLoginVerify(ComponentActivity activity, IWmCallBack<WmLoginUserInfo> back) {
        WmThreadUtil.runOnUiThread(() -> {
            // Removes any observers this activity registered earlier, so repeated calls do not
            // leave several observers delivering results to stale callbacks.
            PhX.module(IPhxLoginLogic.class).getSFLoginInfo().removeObservers(activity);
            PhX.module(IPhxLoginLogic.class).getSFLoginInfo().observe(activity, phxSFLoginInfo -> {
                if (back == null) {
                    WmLog.w(TAG, "callback is null");
                    return;
                }
                if (phxSFLoginInfo == null) {
                    WmLog.i(TAG, "phxSFLoginInfo is null");
                    return;
                }

                int code = phxSFLoginInfo.getCode();
                // Code 1 means success; the user is then read from the account rather than from
                // the event. Code 2 maps to cancel, and every other value becomes
                // LOGIN_VERIFY_UNKNOW_CODE with the code appended to the message.
                if (code == 1) {
                    back.onSuccess(convertUser(PhX.account().getUserInfo()));
                } else if (code == 2) {
                    back.onFailure(WmError.create(WmAdapterError.LOGIN_VERIFY_CANCEL, "user cancel"));
                } else {
                    back.onFailure(WmError.create(WmAdapterError.LOGIN_VERIFY_UNKNOW_CODE, "unknow code " + code));
                }
            });
            // Starts verification only after the observer is in place, so the result has a
            // listener when it is published.
            PhX.module(IPhxLoginLogic.class).startSFLoginVerify(activity);
        });
    }

    /**
     * 转译用户信息
     *
     * @param pxUser 底层提供用户信息
     * @return 上层通用信息
     */
    private WmLoginUserInfo convertUser(IPhxAccount.PxUser pxUser) {
        if (pxUser == null) {
            WmLog.e(TAG, "pxUser is null");
            return null;
        }
        // Assumes the account module returns User instances; any other PxUser implementation would
        // throw ClassCastException here.
        User user = (User) pxUser;
        WmLoginUserInfo wmLoginUserInfo = new WmLoginUserInfo();
        wmLoginUserInfo.setUid(user.getUid());
        wmLoginUserInfo.setUserCN(user.getUserCN());
        wmLoginUserInfo.setMagUserType(user.getMagUserType());
        wmLoginUserInfo.setUserId(user.getUserId());
        wmLoginUserInfo.setUserNameEN(user.getUserNameEN());
        wmLoginUserInfo.setUserNameZH(user.getUserNameZH());
        wmLoginUserInfo.setUserType(user.getUserType());
        wmLoginUserInfo.setLoginName(user.getLoginName());
        wmLoginUserInfo.setVerifyCode(user.getVerifyCode());
        wmLoginUserInfo.setDynamicPublicRsaKey(user.getDynamicPublicRsaKey());
        wmLoginUserInfo.setNeedSFReg(user.getNeedSFReg());
        wmLoginUserInfo.setMailAddr(user.getMailAddr());
        wmLoginUserInfo.setPhoneNumber(user.getPhoneNumber());
        wmLoginUserInfo.setIsSFReg(user.getIsSFReg());
        wmLoginUserInfo.setAuType(user.getAuType());
        wmLoginUserInfo.setErrorMessage(user.getErrorMessage());
        wmLoginUserInfo.setEmployeeNumber(user.getEmployeeNumber());
        wmLoginUserInfo.setEmail(user.getEmail());
        wmLoginUserInfo.setLogin(user.getLogin());
        wmLoginUserInfo.setLogoutResult(user.getLogoutResult());
        wmLoginUserInfo.setPubKeyFlag(user.getPubKeyFlag());
        // The nested warning is converted separately and stays null when the user has none.
        wmLoginUserInfo.setWarning(convertWarning(user.getWarnint()));
        wmLoginUserInfo.setMtoken(user.getMtoken());
        return wmLoginUserInfo;
    }

    /**
     * 警告信息转译
     *
     * @param warning 底层警告信息
     * @return 上层通用警告
     */
    private WmLoginUserInfo.Warning convertWarning(User.Warning warning) {
        // A missing warning maps to null rather than an empty Warning.
        if (warning == null) {
            return null;
        }
        WmLoginUserInfo.Warning newWarning = new WmLoginUserInfo.Warning();
        newWarning.setCode(warning.getCode());
        newWarning.setMessage(warning.getMessage());
        return newWarning;
    }

}

/*
 * Plain argument and result containers for the open-data bridge calls: login, user info, push
 * token and mini program authorization. WMOpenInterfaceJSBridge parses these options and fills
 * these results.
 */
package com.huawei.it.wmbridge.jsobject.open;

import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmcore.beans.WmLoginUserInfo;

public class WMOpenInterface {
    /**
     * 开放数据 - 用户登录
     */
    public static class LoginParam extends WMBase.Option<LoginOption> {}
    public static class LoginOption {
        public String name;
        public String password;
    }

    /**
     * Flat copy of the core login user info, filled by WmLoginCallback.convertUserInfo. warning
     * keeps the core bean type instead of being broken into fields.
     */
    public static class LoginResult {
        public String MagUserType;
        public String userNameZH;
        public WmLoginUserInfo.Warning warning;
        public String dynamicPublicRsaKey;
        public String login;
        public String userId;
        public String employeeNumber;
        public String email;
        public String userNameEN;
        public String uid;
        public String loginName;
        public String mtoken;
        public String userType;
        public String userCN;
    }


    /**
     * 开放数据 - 用户登录
     */


    /**
     * 开放数据 - 获取用户信息
     */
    public static class GetUserInfoResult {
        /**
         * Filled from the core user id by getUserInfo.
         */
        public String uuid;
    }

    /**
     * 开放数据 - 获取用户信息
     */

    /**
     * 获取PUSH服务Token
     */
    public static class GetPushTokenParam extends WMBase.Option<GetPushTokenOption> {}
    /**
     * Empty option: requesting a push token takes no arguments.
     */
    public static class GetPushTokenOption {}

    public static class GetPushTokenResult {
        public String token;
    }
    /**
     * 获取PUSH服务Token
     */


    /**
     * 移除PUSH服务Token
     */

    public static class RemovePushTokenResult {
        public String status;
    }
    /**
     * 移除PUSH服务Token
     */

    /**
     * 小程序授权
     */
    public static class AuthorizeForMiniProgramParam extends WMBase.Option<AuthorizeForMiniProgramOption> {}
    public static class AuthorizeForMiniProgramOption {
        /**
         * The scope to request; authorizeForMiniProgram rejects it when it is null or empty.
         */
        public String scope;
    }
    /**
     * 小程序授权
     */
}

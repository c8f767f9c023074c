package com.huawei.cbg.phoenix.modules;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.login.PhxLoginParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ## 概述<br>
 * IPhxAccount是凤凰Account模块，负责管理账号信息，提供多个登录触发接口。<br>
 */
public interface IPhxAccount extends IPhxModule {
    /**
     * ID
     */
    @FactorType
    @Keep
    int FACTOR_TYPE_ID = 3;

    /**
     * 邮箱
     */
    @FactorType
    @Keep
    int FACTOR_TYPE_MAIL = 2;

    /**
     * 短信
     */
    @FactorType
    @Keep
    int FACTOR_TYPE_SMS = 1;

    /**
     * @param factorType   取值为短信/邮箱/ID: {@value #FACTOR_TYPE_SMS} 、 {@value #FACTOR_TYPE_MAIL} 、 {@value #FACTOR_TYPE_ID}
     * @param callback     结果回调，值为：
     *                     {@link Callback#onFailure(int, String)} {@link Callback#onSuccess(Object)} 构造的
     */
    void getSFInfo(@FactorType int factorType, Callback<Boolean> callback);

    /**
     * @param factorType   取值为短信/邮箱/ID: {@value #FACTOR_TYPE_SMS} 、 {@value #FACTOR_TYPE_MAIL}
     * @param code         验证码
     * @param callback     结果回调，值为：
     *                     {@link Callback#onFailure(int, String)} {@link Callback#onSuccess(Object)} 构造的
     */
    void confirmSFInfo(@FactorType int factorType, String code, Callback<Boolean> callback);


    /**
     * 登录相关接口
     *
     * @param phxLoginParams {@link PhxLoginParams}
     * @param callback       返回 {@link PxUser}
     */
    void loginSF(@NonNull final PhxLoginParams phxLoginParams, @NonNull Callback<PxUser> callback);

    /**
     * Username and password alternative to loginSF. The result arrives as a PxUser through the
     * callback.
     */
    void loginSFByUserName(@NonNull final String userName, @NonNull final String password, @NonNull Callback<PxUser> callback);

    void autoLogin(Callback<PxUser> callback);

    /**
     * Takes the same Callback<PxUser> type as the login calls.
     */
    void logout(Callback<PxUser> callback);

    /**
     * 获取登录缓存信息
     */
    PxUser getUserInfo();

    /**
     * User record returned by the login calls and getUserInfo. It has only getters, so
     * implementations decide where the values come from.
     */
    interface PxUser {
        String getUserId();

        String getNickName();

        String getUserName();
    }

    /**
     * 判断用户类型的注解类<br>
     * {@link #FACTOR_TYPE_SMS} 、 {@link #FACTOR_TYPE_MAIL} 、 {@link #FACTOR_TYPE_ID}
     */
    @Keep
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FACTOR_TYPE_SMS, FACTOR_TYPE_MAIL, FACTOR_TYPE_ID})
    @interface FactorType {
    }


}

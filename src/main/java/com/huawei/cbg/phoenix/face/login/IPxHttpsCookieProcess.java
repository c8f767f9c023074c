package com.huawei.cbg.phoenix.face.login;

import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.modules.IPhxModule;
import com.huawei.hms.network.httpclient.Response;

/**
 * Tells a response whose login cookie has expired and signs in again to renew it.
 */
public interface IPxHttpsCookieProcess extends IPhxModule {
    boolean isResponseCookieExpired(Response response);

    void autoLogin(Callback callback);

    void autoLogin(String type, Callback callback);

    void loginByUserName(Callback callback, String phone, String userName);
}

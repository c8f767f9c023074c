/*
 * Decides whether an HTTP response reports an expired or missing login session by reading a status
 * header, and passes re-login requests to the automatic-login helper or to the account module. It
 * holds no state, and both constructors ignore their arguments.
 */
package com.huawei.cbg.phoenix.login.mag;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.https.common.PxResultCode;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.cbg.phoenix.network.HttpHeadersUtils;
import com.huawei.hms.network.httpclient.Response;

import java.util.List;
import java.util.Map;

public class PxHttpsCookieProcess implements IPxHttpsCookieProcess {

    public PxHttpsCookieProcess() {
    }

    public PxHttpsCookieProcess(Context context) {
    }

    @Override
    public boolean isResponseCookieExpired(Response response) {
        // A null response is reported as not expired, so callers do not start a re-login for it.
        if (response == null) {
            return false;
        }
        Map<String, List<String>> headerMap = response.getHeaders();
        if (headerMap != null) {
            // The status is looked up under the camel-case name first; the lowercase name is tried
            // only when that lookup gives null or an empty string.
            String requestStatus = HttpHeadersUtils.getHeaderValue(headerMap, "magRequestStatus");
            if (TextUtils.isEmpty(requestStatus)) {
                requestStatus = HttpHeadersUtils.getHeaderValue(headerMap, "magrequeststatus");
            }
            // Each result code is compared as its decimal string, and either code means the
            // session must be renewed; a missing header or any other status gives false.
            if (String.valueOf(PxResultCode.ERROR_LOGIN_COOKIE_EXPIRED).equals(requestStatus)
                    || String.valueOf(PxResultCode.ERROR_API_NEED_LOGIN).equals(requestStatus)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void autoLogin(Callback callback) {
        PxAutoLogin.autoLogin(callback);
    }

    @Override
    public void autoLogin(String type, Callback callback) {
        PxAutoLogin.autoLogin(type, callback);
    }

    @Override
    public void loginByUserName(Callback callback, String phone, String userName) {
        IPhxAccount phxAccount = PhX.module(IPhxAccount.class);
        if (phxAccount != null) {
            phxAccount.loginSFByUserName(phone, userName, callback);
        } else {
            // Without the account module the callback gets failure code -1, so the callback must
            // not be null here.
            callback.onFailure(-1, "Account Module NOT FOUND !");
        }
    }
}

/*
 * Static entry points for fetching EDM and IAM tokens, all routed through the shared network
 * object in PhxEdmTokenNetworkHolder.INSTANCE. Each call builds its URL with getTokenUrl, which
 * picks the production or SIT base by PxMetaData.isProRunning and appends the fixed token path.
 * The async methods adapt the network's raw Callback into PhxEdmTokenCallback, calling token with
 * the string on success or fail with a code and message: 100001 for transport errors and missing
 * data, and the body's own code with its errCode when that code is not 200. getEdmTokenSync skips
 * this wrapping and returns the token or null.
 */
package com.huawei.cbg.phoenix.edm3.token;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.edm.PhxEdmTokenNetworkHolder;
import com.huawei.cbg.phoenix.edm.core.common.PhxEdmCoreProperty;
import com.huawei.cbg.phoenix.edm3.token.bean.PhxEdmTokenDataBean;
import com.huawei.cbg.phoenix.edm3.token.bean.PhxEdmTokenResultBean;
import com.huawei.cbg.phoenix.edm3.token.bean.PhxIamTokenResultBean;
import com.huawei.cbg.phoenix.edm3.token.callback.PhxEdmTokenCallback;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;
import java.util.Arrays;

@Keep
public class PhxEdmTokenTaskManagerUtils {
    /**
     * Both base URLs are read once when the class loads, so later changes in PhxEdmCoreProperty
     * are not seen here.
     */
    private static final String BASE_URL_PRO = PhxEdmCoreProperty.getInstance().getBaseEdmTokenPro();
    private static final String BASE_URL_SIT = PhxEdmCoreProperty.getInstance().getBaseEdmTokenSit();
    /**
     * Appended directly after the base, so each base must already end with whatever separator the
     * path needs.
     */
    private static final String TOKEN_PATH = "ap.management.appmgr.getEdmTokenV3";

    private static final String TAG = "phx:edm:PhxEdmTokenTaskManagerUtils";

    /**
     * Throwing keeps even reflective construction from succeeding; every member is static.
     */
    private PhxEdmTokenTaskManagerUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Every outcome of the network callback ends in exactly one call of either fail or token on
     * the caller's callback.
     */
    public static void getEdmToken(int type, String[] docIds, PhxEdmTokenCallback callback) {
        PhX.log().i(TAG, "getEdmToken type: " + type + ", docIds: " + Arrays.toString(docIds));
        PhxEdmTokenNetworkHolder.INSTANCE.tokenNetwork.getEdmToken(getTokenUrl(), type, docIds, new Callback<PhxEdmTokenResultBean>(){
            @Override
            public final void onFailure(Submit<PhxEdmTokenResultBean> submit, Throwable t) {
                String message;
                // Falls back to a fixed message when no throwable is supplied.
                if (t != null) {
                    message = t.getMessage();
                } else {
                    message = "get edm tokn error";
                }
                PhX.log().e(TAG, "getEdmToken onFailure " + message);
                callback.fail(100001, message);
            }

            @Override
            public final void onResponse(Submit<PhxEdmTokenResultBean> submit, Response<PhxEdmTokenResultBean> response) throws IOException {
                if (response == null || response.getBody() == null) {
                    PhX.log().e(TAG, "getEdmToken onResponse response is null or body is null");
                    callback.fail(100001, "get edm tokn error");
                    return;
                }
                // Success is decided by the body's code field, not the HTTP status; a body with
                // code 401, for example, reaches fail(401, errCode).
                if (response.getBody().getCode() != 200) {
                    PhX.log().e(TAG, "getEdmToken onResponse " + response.getBody().getCode() + ", " + response.getBody().getErrCode());
                    callback.fail(response.getBody().getCode(), response.getBody().getErrCode());
                    return;
                }
                PhxEdmTokenDataBean tokenBean = response.getBody().getData();
                // A 200 body whose data is missing or whose token is empty is still reported as
                // failure 100001.
                if (tokenBean == null || TextUtils.isEmpty(tokenBean.getToken())) {
                    PhX.log().e(TAG, "getEdmToken onResponse not find edmToken");
                    callback.fail(100001, "get edm tokn error");
                    return;
                }
                PhX.log().i(TAG, "getEdmToken success");
                callback.token(tokenBean.getToken());
            }
        });
    }

    /**
     * Delegates directly to the network; any failure there surfaces as a null return.
     */
    @WorkerThread
    public static String getEdmTokenSync(int type, String[] docIds) {
        PhX.log().i(TAG, "getEdmTokenSync type: " + type + ", docIds: " + Arrays.toString(docIds));
        return PhxEdmTokenNetworkHolder.INSTANCE.tokenNetwork.getEdmTokenSync(getTokenUrl(), type, docIds);
    }
    /**
     * Uses the same URL as getEdmToken; the IAM reply carries the token string directly in data
     * rather than in a nested bean.
     */
    public static void getIamToken(int type, String[] docIds, PhxEdmTokenCallback callback) {

        PhxEdmTokenNetworkHolder.INSTANCE.tokenNetwork.getIamToken(getTokenUrl(), type, docIds,
                new Callback<PhxIamTokenResultBean>() {

                    @Override
                    public final void onFailure(Submit<PhxIamTokenResultBean> submit, Throwable t) {
                        String message = t != null ? t.getMessage() : "get edm tokn error";
                        callback.fail(100001, message);
                    }

                    @Override
                    public final void onResponse(Submit<PhxIamTokenResultBean> submit, Response<PhxIamTokenResultBean> response) throws IOException {
                        if (response == null || response.getBody() == null) {
                            PhX.log().e(TAG, "response is null");
                            callback.fail(100001, "get edm tokn error");
                            return;
                        }

                        PhxIamTokenResultBean body = response.getBody();
                        if (body == null) {
                            callback.fail(100001, "get edm tokn error");
                            return;
                        }
                        // Code 200 with empty data also goes to fail, so the caller receives
                        // fail(200, errCode) in that case.
                        if (body.getCode() != 200 || TextUtils.isEmpty(body.getData())) {
                            callback.fail(body.getCode(), body.getErrCode());
                            return;
                        }
                        String iamUserToken = body.getData();
                        callback.token(iamUserToken);
                    }
                });
    }

    /**
     * The environment is checked on every call, e.g. with production running the result is
     * BASE_URL_PRO followed by "ap.management.appmgr.getEdmTokenV3".
     */
    private static String getTokenUrl() {
        StringBuilder builder = new StringBuilder();
        if (PxMetaData.isProRunning()) {
            builder.append(BASE_URL_PRO);
        } else {
            builder.append(BASE_URL_SIT);
        }
        builder.append(TOKEN_PATH);
        return builder.toString();
    }
}

package com.huawei.partner360library.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.ResultCallback;
import com.huawei.partner360library.bean.ResourceAttributeInfo;
import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.mvvm.network.ApiService;
import com.huawei.partner360library.mvvm.network.RestClientFactory;
import com.huawei.partner360library.mvvmbean.Advertisement;
import com.huawei.partner360library.mvvmbean.LoginOutAuthResult;
import com.huawei.partner360library.mvvmbean.MtokenAuthParams;
import com.huawei.partner360library.mvvmbean.MtokenAuthResult;
import com.huawei.partner360library.mvvmbean.RemoteToken;
import com.huawei.partner360library.mvvmbean.ResourceAttributeResult;
import com.huawei.partner360library.mvvmbean.ResourceDetailResult;
import com.huawei.partner360library.mvvmbean.TokenBean;
import com.huawei.partner360library.mvvmbean.UserInfo;
import com.huawei.partner360library.update.SSLSocketClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

/**
 * The sign-in calls (mtoken sign-in and logout, tourist token sign-in), the TLS trust of the
 * download clients, the downloads of the start-up advertisement and of update packages, and the
 * old product and video screens' detail and attribute queries.
 */
public final class NetWorkUtil {
    private static final String TAG = "NetWorkUtil";

    private static final String CONTENT_TYPE = "application/json";

    private static final String KEY_ADV_DETAIL_JSON = "KEY_ADV_DETAIL_JSON";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static onResourceDetailListener sResourceDetailListener;

    private NetWorkUtil() {
    }

    /**
     * Told, on the main thread, how the detail and attribute queries of a resource ended; a failure
     * carries the HTTP code (-1 on a transport error).
     */
    public interface onResourceDetailListener {
        void onSuccessDetail(ResourceDetailInfo detailInfo);

        void onFailedDetail(String code);

        void onSuccessAttributeDetail(List<ResourceAttributeInfo> detailInfo);

        void onFailedAttributeDetail(String code);
    }

    /**
     * The one listener of {@link #getResourceDetail} and {@link #getResourceAttribute}; a later
     * screen's listener replaces an earlier one.
     */
    public static void setOnResourceDetailListener(onResourceDetailListener listener) {
        sResourceDetailListener = listener;
    }

    private static ApiService verifyService() {
        return RestClientFactory.Companion.getInstance().getVerifyService();
    }

    /**
     * Asks the portal for a resource's detail; a response without one is a failure.
     */
    public static void getResourceDetail(Context context, String resourceId) {
        verifyService().getResourceDetail(resourceId).enqueue(new ResultCallback<ResourceDetailResult>() {
            @Override
            public void onResponse(Response<ResourceDetailResult> response) {
                ResourceDetailResult body = response.getBody();
                MAIN.post(() -> {
                    if (sResourceDetailListener == null) {
                        return;
                    }
                    if (response.isSuccessful() && body != null && body.getData() != null) {
                        sResourceDetailListener.onSuccessDetail(body.getData());
                    } else {
                        sResourceDetailListener.onFailedDetail(String.valueOf(response.getCode()));
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                PhX.log().e(TAG, "getResourceDetail failed:" + throwable.getMessage());
                MAIN.post(() -> {
                    if (sResourceDetailListener != null) {
                        sResourceDetailListener.onFailedDetail("-1");
                    }
                });
            }
        });
    }

    /**
     * Asks the portal for a resource's attribute tabs; a resource without any gets an empty list.
     */
    public static void getResourceAttribute(Context context, String resourceId) {
        verifyService().getResourceAttribute(resourceId).enqueue(new ResultCallback<ResourceAttributeResult>() {
            @Override
            public void onResponse(Response<ResourceAttributeResult> response) {
                ResourceAttributeResult body = response.getBody();
                MAIN.post(() -> {
                    if (sResourceDetailListener == null) {
                        return;
                    }
                    if (response.isSuccessful() && body != null) {
                        sResourceDetailListener.onSuccessAttributeDetail(
                                body.getData() == null ? new ArrayList<>() : body.getData());
                    } else {
                        sResourceDetailListener.onFailedAttributeDetail(String.valueOf(response.getCode()));
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                PhX.log().e(TAG, "getResourceAttribute failed:" + throwable.getMessage());
                MAIN.post(() -> {
                    if (sResourceDetailListener != null) {
                        sResourceDetailListener.onFailedAttributeDetail("-1");
                    }
                });
            }
        });
    }

    /**
     * Told how a tourist token sign-in ended.
     */
    public interface OnCheckTokenListener {
        void onLoginWithTokenSuccess(String token);

        void onLoginWithTokenFailed(String token);
    }

    /**
     * Socket factory of the download clients: the bundled certificate authorities only.
     */
    public static SSLSocketFactory getSSLSocketFactory(Context context) {
        return SSLSocketClient.getSSLSocketFactory();
    }

    private static ApiService service() {
        return RestClientFactory.Companion.getInstance().getService();
    }

    private static MtokenAuthParams authParams(String uuid, String ip, String versionName) {
        return new MtokenAuthParams(TokenUtil.getMtokenFromSp(), uuid, ip, versionName);
    }

    /**
     * Stores the session token and puts it into the portal cookie, so later requests carry it.
     */
    private static void saveSession(String token) {
        TokenUtil.setToken(token);
        CookieManager.INSTANCE.syncCookie("token=" + token);
    }

    /**
     * Signs in with the stored mtoken and keeps the session token the account service hands back.
     * isRefresh tells a silent re-sign-in (expired cookie) from a user's sign-in; both end in the
     * callback: onSuccess with the user, or onFailure with the HTTP code (-1 without an mtoken or
     * on a transport error).
     */
    public static void getToken(boolean isRefresh, String uuid, String ip, String versionName,
                                Callback<MtokenAuthResult.Userinfo> callback) {
        String mtoken = TokenUtil.getMtokenFromSp();
        if (StringUtils.isEmpty(mtoken)) {
            callback.onFailure(-1, "no mtoken");
            return;
        }
        PhX.log().i(TAG, "getToken, refresh:" + isRefresh);
        service().getToken(authParams(uuid, ip, versionName), CONTENT_TYPE, UUID.randomUUID().toString(),
                TokenUtil.getAppId(), TokenUtil.getAppId()).enqueue(new ResultCallback<MtokenAuthResult>() {
                    @Override
                    public void onResponse(Response<MtokenAuthResult> response) {
                        MtokenAuthResult body = response.getBody();
                        MtokenAuthResult.Userinfo userinfo = body == null ? null : body.getUserinfo();
                        if (!response.isSuccessful() || userinfo == null || StringUtils.isEmpty(userinfo.getToken())) {
                            callback.onFailure(response.getCode(), response.getMessage());
                            return;
                        }
                        saveSession(userinfo.getToken());
                        callback.onSuccess(userinfo);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(-1, throwable.getMessage());
                    }
                });
    }

    /**
     * Ends the mtoken session at the account service; onSuccess gets the service's answer. The
     * session's mtoken and token are then forgotten, so the sign-in that follows asks for an account
     * (LoginProcessActivity and LoginUtil sign in again with whichever of them is kept).
     */
    public static void loginOut(Context context, String uuid, String ip, String versionName, Callback<String> callback) {
        service().loginOut(authParams(uuid, ip, versionName), CONTENT_TYPE, UUID.randomUUID().toString(),
                TokenUtil.getAppId(), TokenUtil.getAppId()).enqueue(new ResultCallback<LoginOutAuthResult>() {
                    @Override
                    public void onResponse(Response<LoginOutAuthResult> response) {
                        LoginOutAuthResult body = response.getBody();
                        if (response.isSuccessful()) {
                            TokenUtil.setMtoken("");
                            saveSession("");
                            callback.onSuccess(body == null || body.getData() == null ? "" : body.getData());
                        } else {
                            callback.onFailure(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(-1, throwable.getMessage());
                    }
                });
    }

    /**
     * Tourist sign-in: exchanges the stored token for a portal session token, for the given user's
     * tenant and id (null: the stored user). The listener may be null.
     */
    public static void loginWithToken(OnCheckTokenListener listener, UserInfo user) {
        UserInfo userInfo = user == null ? PhxShareUtil.INSTANCE.getUserInfo() : user;
        TokenBean bean = new TokenBean(userInfo == null ? null : String.valueOf(userInfo.getDefaultTenantId()),
                userInfo == null ? null : userInfo.getUserId(), TokenUtil.getTokenFromSp());
        service().tokenLogin(bean).enqueue(new ResultCallback<RemoteToken>() {
            @Override
            public void onResponse(Response<RemoteToken> response) {
                RemoteToken body = response.getBody();
                String token = body == null ? null : body.getData();
                if (!response.isSuccessful() || StringUtils.isEmpty(token)) {
                    if (listener != null) {
                        listener.onLoginWithTokenFailed(response.getMessage());
                    }
                    return;
                }
                saveSession(token);
                if (listener != null) {
                    listener.onLoginWithTokenSuccess(token);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (listener != null) {
                    listener.onLoginWithTokenFailed(throwable.getMessage());
                }
            }
        });
    }

    private static File advertisementDir(Context context) {
        return new File(context.getFilesDir(), "advertisement");
    }

    private static String advKey(int tenantId) {
        return KEY_ADV_DETAIL_JSON + "_" + tenantId;
    }

    /**
     * Downloads the tenant's start-up advertisement. Once the file is complete it becomes the
     * advertisement shown at start (KEY_ADV_DETAIL_JSON, with its local path) and its version is
     * stored for the tenant (KEY_ADV_VERSION_tenantId).
     */
    public static void startDownloadAdvertisement(Context context, Advertisement advertisement, int tenantId) {
        String url = advertisement.getPlayUrl();
        if (StringUtils.isEmpty(url)) {
            return;
        }
        String fileName = tenantId + "_" + Math.abs(url.hashCode())
                + (url.lastIndexOf('.') > url.lastIndexOf('/') ? url.substring(url.lastIndexOf('.')) : "");
        DownloadUtil.get().download(url, advertisementDir(context).getPath(), fileName,
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        advertisement.setLocalPath(file.getPath());
                        String json = GsonUtil.beanToString(advertisement);
                        PhxShareUtil.INSTANCE.putShareValue(advKey(tenantId), json);
                        PhxShareUtil.INSTANCE.putShareValue(KEY_ADV_DETAIL_JSON, json);
                        PhxShareUtil.INSTANCE.putShareValue("KEY_ADV_VERSION_" + tenantId,
                                advertisement.getVersion() == null ? "" : advertisement.getVersion());
                    }

                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadFailed(String message) {
                        PhX.log().e(TAG, "advertisement download failed:" + message);
                    }
                });
    }

    /**
     * Shows the tenant's already downloaded advertisement at start. False (nothing changed) when
     * that tenant has no complete local file of this advertisement.
     */
    public static boolean changeAdvByTenantId(int tenantId, Advertisement advertisement) {
        Advertisement local = GsonUtil.stringToBean(PhxShareUtil.INSTANCE.getShareValue(advKey(tenantId), ""),
                Advertisement.class);
        if (local == null || local.getLocalPath() == null || local.getId() != advertisement.getId()) {
            return false;
        }
        File file = new File(local.getLocalPath());
        if (!file.exists() || file.length() == 0L) {
            return false;
        }
        PhxShareUtil.INSTANCE.putShareValue(KEY_ADV_DETAIL_JSON, GsonUtil.beanToString(local));
        return true;
    }

    /**
     * Downloads an update package into the app's files ("apk/partner360.apk").
     */
    public static void startDownloadApk(Context context, String url, DownloadUtil.OnDownloadListener listener) {
        DownloadUtil.get().download(url, new File(context.getFilesDir(), "apk").getPath(), "partner360.apk", listener);
    }
}

/*
 * Abstract base for account types that keeps the login name, password, group, key flag and MDM
 * flag, and builds the header map shared by login requests. initLoginSdk fetches the network
 * handle from PxLoginModel; subclasses call it before autoLogin or loginBySelf use loginNetwork.
 * Every structHeaderForLogin call also creates and registers a new operation id and keeps it in
 * oid, where subclasses can reuse it.
 */
package com.huawei.cbg.phoenix.login.mag;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxApplicationCache;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.log.PxOidManager;
import com.huawei.cbg.phoenix.log.PxTraceUtils;
import com.huawei.cbg.phoenix.login.PxLoginBase;
import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.cache.StorageManager;
import com.huawei.cbg.phoenix.login.model.PxLoginModel;
import com.huawei.cbg.phoenix.login.model.PxLoginNetwork;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.huawei.cbg.phoenix.util.PxStringUtils;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * @desc account manager，For users to process different types of accounts
 */
public abstract class BaseAccount extends PxLoginBase<User> implements IPhxAccount {
    private static final String TAG = "phx:login:BaseAccount";

    /**
     * Stays null until initLoginSdk or setLoginNetwork assigns it.
     */
    protected PxLoginNetwork loginNetwork;

    /**
     * Selects which stored user, stored login and cookies apply; when empty, no "group" header is
     * sent.
     */
    protected String group;

    protected String pubKeyFlag;

    protected boolean fromMdm;

    /**
     * 缓存当前使用中登录的用户
     */
    protected String userName;
    protected String password;
    protected String oid;

    public BaseAccount() {
        // The no-argument constructor defaults the key flag to "0"; the four-argument one stores
        // whatever is passed.
        this.pubKeyFlag = "0";
    }

    public BaseAccount(String userName, String password, String key, boolean fromMdm) {
        this.userName = userName;
        this.password = password;
        this.pubKeyFlag = key;
        this.fromMdm = fromMdm;
    }

    /**
     * init
     */
    public void initLoginSdk() {
        initLoginNetwork();
    }

    /**
     * check,whether login.You must be login to the request interface.Otherwise, the login is performed by itself
     */
    public abstract void autoLogin(MutableLiveData<User> result);

    /**
     * Each call creates a new id, registers it with PxOidManager and overwrites oid, so two calls
     * return two different ids.
     */
    public String getAndSetOid() {
        oid = PxOidManager.getInstance().generateOid();
        PxOidManager.getInstance().put(oid);
        return oid;
    }

    public String getGroup() {
        return group;
    }

    public String getPassword() {
        return password;
    }

    public String getPubKeyFlag() {
        return pubKeyFlag;
    }

    @Override
    public PxUser getUserInfo() {
        // Reads the user stored for the current group, which may be null.
        return StorageManager.getInstance().getUser(getGroup());
    }

    public String getUserName() {
        return userName;
    }

    private void initLoginNetwork() {
        loginNetwork = PxLoginModel.getInstance().getLoginNetwork();
    }

    public boolean isFromMdm() {
        return fromMdm;
    }

    /**
     * You must be login to the request interface.Otherwise, try to log in on your own
     */
    public abstract void loginBySelf(Callback callback);

    public void setFromMdm(boolean fromMdm) {
        this.fromMdm = fromMdm;
    }

    /**
     * Returns this so a group can be set and a login started in one expression, as PxAutoLogin
     * does with setGroup(group).loginBySelf(callback).
     */
    public BaseAccount setGroup(String group) {
        this.group = group;
        return this;
    }

    public void setLoginNetwork(PxLoginNetwork loginNetwork) {
        this.loginNetwork = loginNetwork;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPubKeyFlag(String pubKeyFlag) {
        this.pubKeyFlag = pubKeyFlag;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Starts from LoginHelper's default headers and adds trace, device, operation id and language
     * entries; calling it also replaces oid through getAndSetOid.
     */
    public HashMap<String, String> structHeaderForLogin() {
        PhX.log().i(TAG, "Login.structHeaderForLogin");
        HashMap<String, String> headerMap = LoginHelper.getDefaultHeaders();

        headerMap.put("needCookie", String.valueOf(false));

        headerMap.put("traceid", PxTraceUtils.getTraceId());
        headerMap.put("uuid", PxDeviceInfo.getDeviceId());
        headerMap.put("phoenixOid", getAndSetOid());
        // Sends "zh" on a Chinese-language device and "us_EN" in every other case.
        headerMap.put("lang", (PxDeviceInfo.isZh() ? "zh" : "us_EN"));
        final String suid = LoginHelper.getSuid();
        // The suid header is added only when a non-empty suid is stored.
        if (PxStringUtils.isNotEmpty(suid)) {
            headerMap.put("suid", suid);
        }
        // isp encode
        try {
            // Any exception from the ISP lookup or from encoding drops only the "isp" header; the
            // other headers are still returned.
            String isp = URLEncoder.encode(
                PxNetworkUtils.getISP(PxApplicationCache.getApplicationContext()), "UTF-8");
            headerMap.put("isp", isp);
        } catch (Exception e) {
            PhX.log().w(TAG, "LoginProcess.structHeaderForLogin", e);
        }
        if (!TextUtils.isEmpty(group)) {
            headerMap.put("group", group);
        }
        headerMap.put("x-mag-https", "1");
        return headerMap;
    }
}

package com.huawei.cbg.phoenix.login;

import com.google.gson.GsonBuilder;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.mag.BaseAccount;
import com.huawei.cbg.phoenix.login.mag.PhxSSOAccount;

/**
 * Login Storage.
 */
public abstract class LoginStorage {
    /**
     * Gets account.<br>
     *
     * @return the account
     */
    public abstract PhxSSOAccount getAccount();

    /**
     * Gets user.<br>
     *
     * @return the user
     */
    public User getUser() {
        // Reads the one process-wide user cached in LoginHelper, not a user tied to this storage.
        return LoginHelper.getUser();
    }

    /**
     * Has history pwd data.<br>
     *
     * @return boolean
     */
    @Deprecated
    public abstract boolean hasHistoryPwdData();

    /**
     * Save account.<br>
     *
     * @param login the login
     */
    public abstract void saveAccount(BaseAccount login);

    /**
     * Save user.<br>
     *
     * @param user the user
     */
    public void saveUser(User user) {
        // Uses a fresh Gson, and LoginHelper.saveUserInfo encrypts the JSON before storing it.
        LoginHelper.saveUserInfo(new GsonBuilder().create().toJson(user));
    }

    /**
     * Clear.<br>
     */
    public abstract void clear();
}

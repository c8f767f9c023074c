/*
 * Keeps login state in the default preferences by passing each call to the bundle-less LoginHelper
 * methods; getUser and saveUser come unchanged from LoginStorage.
 */
package com.huawei.cbg.phoenix.login;

import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.mag.BaseAccount;
import com.huawei.cbg.phoenix.login.mag.PhxSSOAccount;
import com.huawei.cbg.phoenix.util.PxStringUtils;

/**
 * Local login storage, used on x86 devices or when ArmStorage is not available.
 */
public class LocalLoginStorage extends LoginStorage {
    @Override
    public PhxSSOAccount getAccount() {
        String login = LoginHelper.getLocalAreaAccount();
        // An empty stored name gives null, not an account.
        return PxStringUtils.isNotEmpty(login) ? new PhxSSOAccount(login, "", "1", false) : null;
    }

    @Override
    public boolean hasHistoryPwdData() {
        return LoginHelper.hasHistoryPwdData();
    }

    @Override
    public void saveAccount(BaseAccount login) {
        // An empty user name is skipped, so it never overwrites a saved account.
        if (PxStringUtils.isNotEmpty(login.getUserName())) {
            LoginHelper.saveLocalAreaAccount(login.getUserName());
        }
    }

    @Override
    public void clear() {
        LoginHelper.clear();
    }

}

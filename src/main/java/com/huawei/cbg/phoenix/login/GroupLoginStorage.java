package com.huawei.cbg.phoenix.login;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.huawei.cbg.phoenix.encrypt.aes.PhxAegisAesGcm;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.mag.BaseAccount;
import com.huawei.cbg.phoenix.login.mag.PhxSSOAccount;
import com.huawei.cbg.phoenix.util.PxStringUtils;

/**
 * GroupLoginStorage, keeps the login data of a group in its own bundle.
 */
public final class GroupLoginStorage extends LocalLoginStorage {

    public final String storageGroup;

    public GroupLoginStorage(final String group) {
        // The bundle is the group plus "LarkBundle", for example "teamA" gives "teamALarkBundle".
        // An empty or null group uses plain "LarkBundle".
        if (PxStringUtils.isEmpty(group)) {
            this.storageGroup = "LarkBundle";
        } else {
            this.storageGroup = group + "LarkBundle";
        }
    }

    @Override
    public final PhxSSOAccount getAccount() {
        String login = LoginHelper.getLocalAreaAccount(storageGroup);
        return PxStringUtils.isNotEmpty(login) ? new PhxSSOAccount(login, "", "1", false) : null;
    }

    @Override
    public final User getUser() {
        // Reads this group's bundle as the default getUser reads its own: plain JSON, else the
        // encrypted JSON saveUser stores. Nothing stored gives null.
        String info = LoginHelper.getUserInfo(storageGroup);
        try {
            return new GsonBuilder().create().fromJson(info, User.class);
        } catch (JsonSyntaxException e) {
            return new GsonBuilder().create().fromJson(PhxAegisAesGcm.decrypt(info), User.class);
        }
    }

    @Override
    public final boolean hasHistoryPwdData() {
        return LoginHelper.hasHistoryPwdData(storageGroup);
    }

    @Override
    public final void saveAccount(BaseAccount login) {
        if (PxStringUtils.isNotEmpty(login.getUserName())) {
            LoginHelper.saveLocalAreaAccount(login.getUserName(), storageGroup);
        }
    }

    @Override
    public final void saveUser(User user) {
        // The bundle overload stores the text as given, so the JSON is encrypted here as the
        // default-bundle saveUserInfo does.
        LoginHelper.saveUserInfo(PhxAegisAesGcm.encrypt(new GsonBuilder().create().toJson(user)), storageGroup);
    }

    @Override
    public final void clear() {
        LoginHelper.clear(storageGroup);
    }

}

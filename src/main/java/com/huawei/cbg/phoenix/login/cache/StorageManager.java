/*
 * Singleton that keeps each group's User in memory along with the current account, and sends
 * persistence to one LoginStorage per group from StorageRegistry. An empty or null group is
 * treated as the default group, keyed "default". getUser and getLogin take the group from the
 * caller. saveLogin and saveUser take it from the account given to setLogin, so setLogin and
 * setUser must run first.
 */
package com.huawei.cbg.phoenix.login.cache;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.login.GroupLoginStorage;
import com.huawei.cbg.phoenix.login.LocalLoginStorage;
import com.huawei.cbg.phoenix.login.LoginStorage;
import com.huawei.cbg.phoenix.login.mag.BaseAccount;
import com.huawei.cbg.phoenix.login.mag.PhxSSOAccount;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.huawei.cbg.phoenix.util.PxMapUtils;
import com.huawei.cbg.phoenix.util.PxStringUtils;

import java.util.Map;

/**
 * StorageManager.
 */
public class StorageManager {
    private static final String TAG = "phx:login:StorageManager";

    private static final String USE_X_86_STORAGE = "use X86Storage";
    /**
     * 默认分组 key
     */
    private static final String DEFAULT_GROUP = "default";

    private static final StorageManager INSTANCE = new StorageManager();
    /**
     * In-memory users keyed by group name, or DEFAULT_GROUP for an empty group; filled by setUser
     * and by getUser after a storage read.
     */
    private Map<String, User> users = PxMapUtils.newMap();
    /**
     * Current account; its group picks the storage for saveLogin and saveUser, and null means the
     * default storage.
     */
    private BaseAccount login;

    private StorageManager() {
        // 单例
    }

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    private String getStorageGroup() {
        return login == null ? null : login.getGroup();
    }

    /**
     * Clear.<br>
     *
     * @param group the login group
     */
    public void clear(String group) {
        if (PxStringUtils.isEmpty(group)) {
            users.remove(DEFAULT_GROUP);
        } else {
            users.remove(group);
        }
        // Drops the current account only when its group is the one cleared.
        String current = getStorageGroup();
        // For example, clear("a") with the account in group "a" removes users["a"], drops the
        // account and clears the "aLarkBundle" storage. clear(null) with the account in group "b"
        // keeps the account.
        if (PxStringUtils.isEmpty(group) ? PxStringUtils.isEmpty(current) : group.equals(current)) {
            this.login = null;
        }
        StorageRegistry.getStorage(group).clear();
    }

    /**
     * get Login.<br>
     *
     * @param group the login groupName
     */

    public PhxSSOAccount getLogin(String group) {
        // Reads the storage on every call; nothing is cached here.
        return StorageRegistry.getStorage(group).getAccount();
    }

    /**
     * Gets user.<br>
     *
     * @param group the login groupName
     * @return the user
     */
    public User getUser(String group) {
        User user;
        if (PxStringUtils.isEmpty(group)) {
            user = users.get(DEFAULT_GROUP);
        } else {
            user = users.get(group);
        }
        // Storage is read only on a memory miss, and only a non-null result is cached, so a
        // missing user is looked up again next time.
        if (user == null) {
            user = StorageRegistry.getStorage(group).getUser();
            if (user != null) {
                if (PxStringUtils.isEmpty(group)) {
                    users.put(DEFAULT_GROUP, user);
                } else {
                    users.put(group, user);
                }
            }
        }
        return user;
    }

    /**
     * Has history pwd data.<br>
     *
     * @param bundleName the bundle name
     * @return boolean
     */
    @Deprecated
    public boolean hasHistoryPwdData(String bundleName) {
        return StorageRegistry.getStorage(bundleName).hasHistoryPwdData();
    }

    /**
     * Save login.
     */
    public void saveLogin() {
        // Needs setLogin first: the shown storages read the user name from the account, and an
        // empty name is not saved.
        StorageRegistry.getStorage(getStorageGroup()).saveAccount(this.login);
    }

    /**
     * Save user.
     */
    public void saveUser() {
        User user;

        String group = getStorageGroup();
        if (PxStringUtils.isEmpty(group)) {
            user = users.get(DEFAULT_GROUP);
        } else {
            user = users.get(group);
        }
        // When memory holds no user for the current group, null is handed to the storage.
        StorageRegistry.getStorage(getStorageGroup()).saveUser(user);
    }

    /**
     * Sets login.
     *
     * @param login the login
     */
    public void setLogin(BaseAccount login) {
        this.login = login;
    }

    /**
     * save user to memory.
     *
     * @param group the group
     * @param user  the user
     */
    public void setUser(User user, String group) {
        String key;
        if (PxStringUtils.isEmpty(group)) {
            key = DEFAULT_GROUP;
        } else {
            key = group;
        }
        // Memory only; nothing is persisted until saveUser.
        users.put(key, user);
    }

    // Holds one storage per group; the default group uses ArmStorage on ARM devices when it is available
    public static final class StorageRegistry {
        // a storage for each group
        public static final Map<String, LoginStorage> storages = PxMapUtils.newMap();

        // get storage according to the bundle name
        public static LoginStorage getStorage(String bundleName) {
            // Creates each storage on first use and returns the same instance afterwards; the lock
            // on the map keeps two threads from creating two storages for one group. The default
            // group uses createStorage on ARM CPUs and LocalLoginStorage elsewhere, and any other
            // name gets a GroupLoginStorage.
            synchronized (storages) {
                LoginStorage storage;
                if (PxStringUtils.isEmpty(bundleName)) {
                    storage = storages.get(DEFAULT_GROUP);
                    if (storage == null) {
                        if (PxDeviceInfo.isArmCPU()) {
                            storage = createStorage();
                        } else {
                            storage = new LocalLoginStorage();
                            PhX.log().i(TAG, USE_X_86_STORAGE);
                        }
                        storages.put(DEFAULT_GROUP, storage);
                    }
                } else {
                    storage = storages.get(bundleName);
                    if (storage == null) {
                        storage = new GroupLoginStorage(bundleName);
                        storages.put(bundleName, storage);
                        PhX.log().i(TAG, "use X86StorageSupportGroup");
                    }
                }
                return storage;
            }
        }

        public static LoginStorage createStorage() {
            Object storage;
            try {
                // Instantiated by class name through its no-arg constructor; any exception, such
                // as the class being absent from the build, falls back to LocalLoginStorage.
                storage = Class.forName("com.huawei.hae.lark.mdm.ArmStorage").newInstance();
                PhX.log().i(TAG, "use ArmStorage");
            } catch (Exception e) {
                PhX.log().i(TAG, "you does not compile lark-mdm.jar");
                storage = new LocalLoginStorage();
                PhX.log().i(TAG, USE_X_86_STORAGE);
            }
            return (LoginStorage) storage;
        }
    }

}

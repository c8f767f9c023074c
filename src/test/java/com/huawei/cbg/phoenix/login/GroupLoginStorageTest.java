/*
 * Checks that GroupLoginStorage created with a group name saves, reads back and clears an SSO
 * account, and that it saves and reads back a user. One test reads the raw stored user under the
 * key "userInfo" in the preferences bundle "teamALarkBundle". It checks that the stored text does
 * not contain the email in plain form and that PhxAegisAesGcm.decrypt recovers it.
 */
package com.huawei.cbg.phoenix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.encrypt.aes.PhxAegisAesGcm;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.login.mag.PhxSSOAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A named group keeps its login in its own bundle, the user encrypted.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupLoginStorageTest {
    @Before
    public void setUp() {
        // PhX is initialised before each test so that storage and encryption have an application
        // context.
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
    }

    @Test
    public void savedAccountIsFoundAndCleared() {
        GroupLoginStorage storage = new GroupLoginStorage("teamA");
        storage.saveAccount(new PhxSSOAccount("alice", "", "1", false));
        assertEquals("alice", storage.getAccount().getUserName());
        // After clear, getAccount must return null rather than an empty account.
        storage.clear();
        assertNull(storage.getAccount());
    }

    @Test
    public void savedUserIsStoredEncrypted() {
        User user = new User();
        user.setEmail("alice@example.com");
        new GroupLoginStorage("teamA").saveUser(user);
        // For the group "teamA" the bundle name is the group name followed by "LarkBundle"; the
        // empty default makes a missing entry fail the checks below.
        String stored = (String) PxSharedPreferences.get("teamALarkBundle", "userInfo", "");
        // The stored text is passed as the assertion message, so a failure shows exactly what was
        // written.
        assertFalse(stored, stored.contains("alice@example.com"));
        assertTrue(PhxAegisAesGcm.decrypt(stored).contains("alice@example.com"));
    }

    @Test
    public void savedUserIsReadBackFromItsGroup() {
        User user = new User();
        user.setEmail("alice@example.com");
        GroupLoginStorage storage = new GroupLoginStorage("teamA");
        storage.saveUser(user);
        // The user read back must come from the same group's bundle and be decrypted to its
        // original email.
        assertEquals("alice@example.com", storage.getUser().getEmail());
    }
}

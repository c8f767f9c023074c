/*
 * Gives one shared login network client, typed to User. The client is created and initialised with
 * the login host URL the first time getInstance runs.
 */
package com.huawei.cbg.phoenix.login.model;

import com.huawei.cbg.phoenix.cache.PxApplicationCache;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.login.mag.PxLoginUtils;

public class PxLoginModel {

    private PxLoginNetwork<User> loginNetwork;

    private PxLoginModel() {
        loginNetwork = new PxLoginNetwork<>();
        // The base URL is read only once, during construction, so later changes to metadata or the
        // environment do not affect this client.
        initLoginNetwork();
    }

    public static PxLoginModel getInstance() {
        return PxLoginModelHolder.INSTANCE;
    }

    private void initLoginNetwork() {
        String baseUrl = PxLoginUtils.getLoginHostUrl();
        // The application context must already be cached at first access; the third argument is
        // passed as null.
        loginNetwork.init(PxApplicationCache.getApplicationContext(), baseUrl, null);
    }

    public PxLoginNetwork<User> getLoginNetwork() {
        return loginNetwork;
    }

    public static final class PxLoginModelHolder {
        public static final PxLoginModel INSTANCE = new PxLoginModel();
    }
}

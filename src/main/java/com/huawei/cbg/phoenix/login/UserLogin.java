package com.huawei.cbg.phoenix.login;

import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.login.model.PxLoginModel;

/**
 * Login API
 */
public final class UserLogin extends PxLoginBase<User> {
    /**
     * Instantiates a new User login.
     */
    public UserLogin() {
        // The return value is not kept, so this call runs only for its effect on the shared login
        // model.
        PxLoginModel.getInstance().getLoginNetwork();
    }
}

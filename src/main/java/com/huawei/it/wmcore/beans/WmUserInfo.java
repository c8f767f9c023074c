package com.huawei.it.wmcore.beans;

/**
 * The signed-in user the host hands to the runtime.
 */
public class WmUserInfo {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

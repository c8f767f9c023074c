/*
 * Plain mutable holder: each getter returns exactly what the matching setter last stored, with no
 * checks or conversion, so pwd keeps whatever string it is given.
 */
package com.huawei.partner360library.bean;

/**
 * A locally known user: ids, account and the password kept for the local check.
 */
public class UserInfoBean {
    private String userId;

    private String userAccount;

    private String pwd;

    /**
     * Reads 0 until setDefaultTenantId runs; nothing here checks that a tenant with this id
     * exists.
     */
    private int defaultTenantId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getDefaultTenantId() {
        return defaultTenantId;
    }

    public void setDefaultTenantId(int defaultTenantId) {
        this.defaultTenantId = defaultTenantId;
    }
}

package com.huawei.partner360library.login;

/**
 * The IDaaS sign-in: a login fragment (a web view on the sign-in page) and its address.
 */
public interface IPhxSaaSLogin {
    void init(PhxSaaSLoginConfig phxSaaSLoginConfig);

    void init();

    PhxSaasLoginFragment getLoginFragment();

    String getLoginUrl();
}

/*
 * Creates a PhxSaasLoginFragment in init, from a supplied config or from the fragment's default
 * config, then hands out that fragment and its login URL. init must run first, because both
 * getters read the field it sets.
 */
package com.huawei.partner360library.login;

public class PhxSaaSLogin implements IPhxSaaSLogin {
    private PhxSaasLoginFragment phxSaasLoginFragment;

    @Override
    public void init(PhxSaaSLoginConfig phxSaaSLoginConfig) {
        this.phxSaasLoginFragment = new PhxSaasLoginFragment(phxSaaSLoginConfig);
    }

    @Override
    public void init() {
        this.phxSaasLoginFragment = new PhxSaasLoginFragment();
    }

    @Override
    public PhxSaasLoginFragment getLoginFragment() {
        return phxSaasLoginFragment;
    }

    @Override
    public String getLoginUrl() {
        return phxSaasLoginFragment.getLoginUrl();
    }

}

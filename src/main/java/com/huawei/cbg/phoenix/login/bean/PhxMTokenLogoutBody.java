/*
 * Bean holding one mtoken string; @Keep stops code shrinking from removing or renaming it.
 */
package com.huawei.cbg.phoenix.login.bean;

import androidx.annotation.Keep;

@Keep
public class PhxMTokenLogoutBody {
    private String mtoken;

    public String getMtoken() {
        return mtoken;
    }

    public void setMtoken(final String mToken) {
        this.mtoken = mToken;
    }
}

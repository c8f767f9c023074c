/*
 * Holds a single process-wide flag for phone login support, reached through a holder-class
 * singleton. @Keep keeps the class from being removed or renamed when the app is shrunk.
 */
package com.huawei.cbg.phoenix.login.model;

import androidx.annotation.Keep;

@Keep
public class PhxLoginConfig {
    private boolean isSupportPhoneLogin;

    public static PhxLoginConfig getInstance() {
        return PhxLoginConfigHolder.INSTANCE;
    }

    public boolean isSupportPhoneLogin() {
        return isSupportPhoneLogin;
    }

    public void setSupportPhoneLogin(boolean supportPhoneLogin) {
        isSupportPhoneLogin = supportPhoneLogin;
    }

    /**
     * The instance is created when the holder class is first initialised, which the JVM does once
     * and without races.
     */
    public static final class PhxLoginConfigHolder {
        public static final PhxLoginConfig INSTANCE = new PhxLoginConfig();
    }
}

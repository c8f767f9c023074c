package com.huawei.byod.sdk.webview;

import com.huawei.idesk.sdk.webview.IWebApp;

/**
 * The web-app settings: which gateway environment's black and white lists apply.
 */
public class iDeskWebApp implements IWebApp {
    private static final iDeskWebApp INSTANCE = new iDeskWebApp();

    private String environment;

    private iDeskWebApp() {
    }

    public static iDeskWebApp getInstance() {
        return INSTANCE;
    }

    /**
     * @param environment "test_svn" for the test gateways, null for production
     */
    public void init(String environment) {
        this.environment = environment;
    }

    public String getEnvironment() {
        return environment;
    }
}

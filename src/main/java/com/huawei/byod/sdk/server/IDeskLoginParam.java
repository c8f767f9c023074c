package com.huawei.byod.sdk.server;

/**
 * What a tunnel (SVN) login needs: user, password and gateway.
 */
public class IDeskLoginParam {
    private String userName;
    private String password;
    private String gateway;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
}

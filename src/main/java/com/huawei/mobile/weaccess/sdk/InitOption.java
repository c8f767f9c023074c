package com.huawei.mobile.weaccess.sdk;

import android.content.Context;

/**
 * 初始化对象
 */
public class InitOption {

    private Context applicationContext;

    private String gateway;

    private String logPath;

    private String weaccessPath;

    private boolean isHuaweiIT;

    private String oldGateway;

    private String localNonProxyHosts;

    /**
     * Every builder field is copied once, so changing the builder afterwards does not affect an
     * option already built.
     */
    private InitOption(Builder builder) {
        this.applicationContext = builder.context;
        this.gateway = builder.gateWay;
        this.logPath = builder.logPath;
        this.weaccessPath = builder.weaccessPath;
        this.isHuaweiIT = builder.isHuaweiIT;
        this.oldGateway = builder.oldGateWay;
        this.localNonProxyHosts = builder.localNonProxyHosts;
    }

    /**
     * 得到 application context
     * 
     * @return application
     */
    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * 得到网关地址
     * 
     * @return gateway
     */
    public String getGateway() {
        return gateway;
    }

    /**
     * 访问本地不走代理的白名单
     * 
     * @return localNonProxyHosts
     */
    public String getLocalNonProxyHosts() {
        return localNonProxyHosts;
    }

    /**
     * 得到log路径
     * 
     * @return logPath
     */
    public String getLogPath() {
        return logPath;
    }

    /**
     * 得到老的网关地址
     * 
     * @return oldGateway
     */
    public String getOldGateway() {
        return oldGateway;
    }

    /**
     * 得到 weaccess 路径
     * 
     * @return weaccessPath
     */
    public String getWeaccessPath() {
        return weaccessPath;
    }

    /**
     * 是否是华为 IT 用户
     * 
     * @return isHuaweiIT
     */
    public boolean isHuaweiIT() {
        return isHuaweiIT;
    }

    /**
     * 构造类
     * 
     */
    public static class Builder {
        private Context context;

        private String gateWay;

        private String logPath;

        private String weaccessPath;

        /**
         * Defaults to true, so an option built without buildIsHuaweiIT reports isHuaweiIT as true.
         * Every other field stays null until it is set.
         */
        private boolean isHuaweiIT = true;

        private String oldGateWay;

        private String localNonProxyHosts;

        /**
         * 初始化 InitOption
         * 
         * @return InitOption
         */
        public InitOption build() {
            // No field is checked here, so a missing context, gateway or path reaches the caller
            // as null.
            return new InitOption(this);
        }

        /**
         * builder applicationContext 对象
         * 
         * @param context
         *            application
         * @return builder
         */
        public Builder buildContext(Context context) {
            // Stored exactly as passed. Nothing here converts it to the application context,
            // although getApplicationContext returns it under that name.
            this.context = context;
            return this;
        }

        /**
         * builder gateway
         * 
         * @param gateWay
         *            gateway
         * @return builder
         */
        public Builder buildGateway(String gateWay) {
            // The gateway and old gateway are kept as separate fields, and neither one falls back
            // to the other when unset.
            this.gateWay = gateWay;
            return this;
        }

        /**
         * builder isHuaweiIT
         * 
         * @param isHuaweiIT
         *            是否是华为用户
         * @return builder
         */
        public Builder buildIsHuaweiIT(boolean isHuaweiIT) {
            this.isHuaweiIT = isHuaweiIT;
            return this;
        }

        /**
         * builder log path
         * 
         * @param logPath
         *            logPath
         * @return builder
         */
        public Builder buildLogPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        /**
         * builder old gateway
         * 
         * @param oldGateWay
         *            oldGateWay
         * @return builder
         */
        public Builder buildOldGateway(String oldGateWay) {
            this.oldGateWay = oldGateWay;
            return this;
        }

        /**
         * builder we access path
         * 
         * @param weaccessPath
         *            weaccess 路径
         * @return builder
         */
        public Builder buildWeaccessPath(String weaccessPath) {
            this.weaccessPath = weaccessPath;
            return this;
        }

        /**
         * 访问本地不走代理的白名单
         * 
         * @param localNonProxyHosts
         *            localNonProxyHosts
         * @return builder
         */
        public Builder builderLocalNonProxyHosts(String localNonProxyHosts) {
            // Kept as the raw string given. No splitting or format check happens here.
            this.localNonProxyHosts = localNonProxyHosts;
            return this;
        }
    }
}

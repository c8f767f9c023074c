/*
 * Checks TLS host names so that hosts chosen by WeaccessFilter pass when the certificate matches
 * the gateway host. All other hosts, and the fallback cases, use the platform default verifier
 * saved at construction. For redirected hosts the gateway name is tried first, or next to the
 * requested name when the gateway is not an auth gateway. In an auth-gateway test environment a
 * redirected host passes even when neither name matches.
 */
package com.huawei.mobile.weaccess.http;

import android.text.TextUtils;

import com.google.common.net.HostAndPort;
import com.huawei.mobile.weaccess.policy.WeaccessFilter;
import com.huawei.mobile.weaccess.sdk.Weaccess;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 对重定向应用先以网关域名校验证书，其他域名使用默认校验方式
 */
public class WeAccessHostNameVerifier implements HostnameVerifier {
    private static final String TAG = "WeAccessHostNameVerifier";

    /**
     * Captured once in the constructor; the checks below call this saved instance.
     */
    private HostnameVerifier defaultVerifier;

    public WeAccessHostNameVerifier() {
        defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    }


    /**
     * fixGatewayIP takes precedence over the current gateway; the port is dropped, so
     * "gw.example.com:8443" gives "gw.example.com".
     */
    private String getGatewayHost() {
        String gateway;
        if (!TextUtils.isEmpty(Weaccess.fixGatewayIP)) {
            gateway = Weaccess.fixGatewayIP;
        } else {
            gateway = Weaccess.getCurrentGateWay();
        }
        HostAndPort hostAndPort = HostAndPort.fromString(gateway);
        return hostAndPort.getHost();
    }

    public HostnameVerifier getDefaultVerifier() {
        return defaultVerifier;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {

        boolean isWeAccess = WeaccessFilter.getInstance().isWeAccess(hostname);
        //非重定向应用是以默认证书校验方式进行校验
        if (!isWeAccess) {
            return defaultVerifier.verify(hostname, session);
        } else {
            // Either the gateway name or the requested name may match the certificate.
            if (!Weaccess.isAuthGateway()) { //非认证网关以网关域名或请求域名校验证书
                return defaultVerifier.verify(getGatewayHost(), session)
                        || defaultVerifier.verify(hostname, session);
            } else {
                //先以网关域名校验证书
                if (defaultVerifier.verify(getGatewayHost(), session)) {
                    // With an auth gateway the requested name is only tried after the gateway name
                    // fails.
                    return true;
                } else if (!Weaccess.isTestEnvironment()) {
                    return defaultVerifier.verify(hostname, session);
                } else { //测试环境不再校验
                    return true;
                }
            }
        }
    }

}

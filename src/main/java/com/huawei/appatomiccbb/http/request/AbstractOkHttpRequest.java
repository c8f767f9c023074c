/*
 * Holds one OkHttpClient.Builder that callers and subclasses configure in place and later turn
 * into clients. Each setter applies its setting to that shared builder and returns the same
 * builder, so calls can be chained or mixed with direct use of getClentBuilder. A setting only
 * affects clients built after it is made; a client already built keeps the values it was built
 * with. The builder starts with OkHttp's defaults, taken from a fresh OkHttpClient.
 */
package com.huawei.appatomiccbb.http.request;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.http.ssl.ApiGateTrustCerManager;
import com.huawei.appatomiccbb.http.ssl.SSLSocketClientCer;
import com.huawei.appatomiccbb.logger.SysLogger;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class AbstractOkHttpRequest {
    /**
     * Shared, mutable configuration that every method here writes to; the getters and setters
     * return this same object, not a copy.
     */
    protected OkHttpClient.Builder clentBuilder;

    public AbstractOkHttpRequest() {
        this.clentBuilder = new OkHttpClient().newBuilder();
    }

    /**
     * 基础配置-设置时间
     */
    public OkHttpClient.Builder setTimeOutMills(Integer read, Integer write, Integer connect) {
        // Each Integer is unboxed before the call, so a null argument throws NullPointerException.
        // All three values are in milliseconds.
        clentBuilder.readTimeout((long)read, TimeUnit.MILLISECONDS);
        clentBuilder.writeTimeout((long)write, TimeUnit.MILLISECONDS);
        clentBuilder.connectTimeout((long)connect, TimeUnit.MILLISECONDS);
        return clentBuilder;
    }

   /**
     * 基础配置-设置时间
     */
    public OkHttpClient.Builder setTimeOutMills() {
        // Defaults: 10000 ms for read and write, 5000 ms for connect.
        clentBuilder.readTimeout(10*1000, TimeUnit.MILLISECONDS);
        clentBuilder.writeTimeout(10*1000, TimeUnit.MILLISECONDS);
        clentBuilder.connectTimeout(5*1000, TimeUnit.MILLISECONDS);
        return clentBuilder;
    }

    /**
     * 基础配置-设置拦截器
     */
    public OkHttpClient.Builder addInterceptor(Interceptor interceptor) {
        clentBuilder.addInterceptor(interceptor);
        return clentBuilder;
    }

    /**
     * 基础配置-设置拦截器
     */
    public OkHttpClient.Builder addNetworkInterceptor(Interceptor interceptor) {
        clentBuilder.addNetworkInterceptor(interceptor);
        return clentBuilder;
    }

    /**
     * 获取配置
     * @return clentBuilder
     */
    public OkHttpClient.Builder getClentBuilder() {
        return clentBuilder;
    }

    /**
     * 设置域名校验
     * @param host 域名验证
     * @return clentBuilder
     */
    public OkHttpClient.Builder hostnameVerifier(String host) {
        // Replaces any hostname verifier set earlier with the one SSLSocketClientCer returns for
        // this host.
        clentBuilder.hostnameVerifier(SSLSocketClientCer.getHostnameVerifier(host));
        return clentBuilder;
    }

    /**
     * 一站式构造，重配置cer证书
     * @return clentBuilder
     */
    public OkHttpClient.Builder setSslSocketFactory() {
        // The socket factory and trust manager are installed together in one call. If any listed
        // exception is thrown, it is only logged and the builder keeps its earlier SSL settings.
        // The return value is the same builder either way, so a caller cannot tell from it that
        // setup failed.
        try {
            SSLSocketFactory socketFactory =  SSLSocketClientCer.getSSLSocketFactory(BaseApplication.getInstance());
            ApiGateTrustCerManager trustCerManager = new ApiGateTrustCerManager(BaseApplication.getInstance());
            clentBuilder.sslSocketFactory(socketFactory, trustCerManager);
        } catch (CertificateException certificateException) {
            SysLogger.get().error("setSslSocketFactory certificateException");
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            SysLogger.get().error("setSslSocketFactory noSuchAlgorithmException");
        } catch (KeyStoreException keyStoreException) {
            SysLogger.get().error("setSslSocketFactory keyStoreException");
        } catch (IOException iOException) {
            SysLogger.get().error("setSslSocketFactory ioException");
        } catch (KeyManagementException keyManagementException) {
            SysLogger.get().error("setSslSocketFactory KeyManagementException");
        }

        return clentBuilder;
    }

}

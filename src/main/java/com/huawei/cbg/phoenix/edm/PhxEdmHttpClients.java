package com.huawei.cbg.phoenix.edm;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.hms.network.httpclient.HttpClient;

/**
 * HttpClient factory.
 */
public final class PhxEdmHttpClients {

    public static final class BuilderHolder {
        /**
         * One builder is created on first use and shared; each createHttpClient call builds a
         * separate client from it.
         */
        public static final HttpClient.Builder builder = PhX.networkV5().buildClient();

    }

    /**
     * Builds a new HttpClient from the shared builder.
     */
    public static HttpClient createHttpClient() {
        return BuilderHolder.builder.build();
    }

}

package com.huawei.cbg.phoenix.modules;

import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;

/**
 * Network module of the older rest client API: clients with Phoenix's interceptors.
 */
public interface IPhxNetwork extends IPhxModule {
    /**
     * A rest client builder for the base URL, on a default client.
     */
    RestClient.Builder create(String baseUrl);

    /**
     * A rest client builder for the base URL, on the given client.
     */
    RestClient.Builder create(String baseUrl, HttpClient client);

    /**
     * A client builder with Phoenix's interceptors and timeouts.
     */
    HttpClient.Builder buildClient();

    void enablePerformanceReport(boolean isEnabled);

    /**
     * false stops all later requests; true allows them again.
     */
    void setRequestEnable(boolean isEnabled);
}

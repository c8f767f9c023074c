// Stand-in for the ROMA API-gateway client builder (not served): a plain Network Kit client
// builder, with no gateway signing.
package com.huawei.mag.romapi;

import com.huawei.hms.network.httpclient.HttpClient;

/**
 * Builds the clients that call through the gateway.
 */
public class RomaHttpClientBuilder extends HttpClient.Builder {
}

/*
 * Holds one token network object, created eagerly when the class loads on its own newly built HTTP
 * client, and shared through the static INSTANCE field.
 */
package com.huawei.cbg.phoenix.edm;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.token.PhxEdmTokenNetwork;
import com.huawei.hms.network.httpclient.HttpClient;

public final class PhxEdmTokenNetworkHolder {
    public static final PhxEdmTokenNetworkHolder INSTANCE;
    public final PhxEdmTokenNetwork tokenNetwork;

    static {
        INSTANCE = new PhxEdmTokenNetworkHolder();
    }

    /**
     * The constructor is public, so other instances can be made, each building its own client.
     */
    public PhxEdmTokenNetworkHolder() {
        HttpClient buildClient = PhX.networkV5().buildClient().build();
        tokenNetwork = new PhxEdmTokenNetwork(buildClient);
    }
}

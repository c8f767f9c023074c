// Stand-in for HMS framework's hwhttp URL holder (older Network Kit API).
package com.huawei.hms.framework.network.restclient.hwhttp;

/**
 * The URL of a request.
 */
public final class Url {
    private final String url;

    public Url(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}

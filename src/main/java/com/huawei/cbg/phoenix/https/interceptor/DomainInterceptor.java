/*
 * Retries a request once when DNS lookup fails, rewriting the URL to a replacement domain taken
 * from a static old-to-new map. The map starts with three pairs read from PhxCoreProperty and can
 * be extended through addDomain; getDomain returns the live map itself.
 */
package com.huawei.cbg.phoenix.https.interceptor;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.https.common.PhxCoreProperty;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * Domain interceptor
 */
public class DomainInterceptor extends Interceptor {
    /**
     * Static, so one mapping is shared by every instance and every client using this interceptor.
     */
    private static final Map<String, String> domainMap = new HashMap<>();

    private static final String TAG = "phx:core:DomainInterceptor";

    static {
        domainMap.put(PhxCoreProperty.getInstance().getMagSitOld(), PhxCoreProperty.getInstance().getMagSitNew());
        domainMap.put(PhxCoreProperty.getInstance().getMagUatOld(), PhxCoreProperty.getInstance().getMagUatNew());
        domainMap.put(PhxCoreProperty.getInstance().getMagProOld(), PhxCoreProperty.getInstance().getMagProNew());
    }

    /**
     * Add domain
     *
     * @param oldDomain old domain
     * @param newDomain new domain
     */
    public static void addDomain(String oldDomain, String newDomain) {
        domainMap.put(oldDomain, newDomain);
    }

    /**
     * Get domain
     *
     * @return Map of domain
     */
    public static Map<String, String> getDomain() {
        return domainMap;
    }

    private String getHost(String url) {
        try {
            String host = new URI(url).getHost();
            // A URL that has no host or cannot be parsed yields an empty host.
            return host == null ? "" : host;
        } catch (URISyntaxException e) {
            PhX.log().e(TAG, e.getMessage());
            return "";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder newBuilder = chain.request().newBuilder();
        Response<ResponseBody> response;
        try {
            response = chain.proceed(chain.request());
        } catch (UnknownHostException e) {
            PhX.log().e(TAG, "DNS error:", e);
            Request request = chain.request();
            String host = getHost(request.getUrl());
            // Keys are matched as suffixes of the host. Each match rewrites the original URL, so
            // when several keys match, the last one visited wins.
            for (Map.Entry<String, String> entry : domainMap.entrySet()) {
                if (host.endsWith(entry.getKey())) {
                    // String.replace swaps every occurrence of the key in the whole URL, path and
                    // query included, not only in the host.
                    newBuilder.url(request.getUrl().replace(entry.getKey(), entry.getValue()));
                }
            }
            // Exceptions from this second attempt are not caught. When no key matched, the
            // unchanged request is simply sent again.
            response = chain.proceed(newBuilder.build());
        }
        return response;
    }
}

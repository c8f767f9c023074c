// Stand-in for org.littleshoot.proxy.HttpFiltersSourceAdapter of the forked LittleProxy:
// makes the filters for each request; by default ones that change nothing.
package org.littleshoot.proxy;

import http.HttpRequest;

public class HttpFiltersSourceAdapter {
    public HttpFilters filterRequest(HttpRequest originalRequest) {
        return new HttpFiltersAdapter(originalRequest, null);
    }
}

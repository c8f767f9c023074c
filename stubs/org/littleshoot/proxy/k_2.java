// Stand-in for org.littleshoot.proxy.k_2 of the forked LittleProxy (HttpFiltersSourceAdapter):
// makes the filters for each request; by default ones that change nothing.
package org.littleshoot.proxy;

import http.HttpRequest;

public class k_2 {
    public h_2 filterRequest(HttpRequest originalRequest) {
        return new HttpFiltersAdapter(originalRequest, null);
    }
}

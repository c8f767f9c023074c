// Stand-in for the MS RMS SDK's service endpoint (not served).
package com.microsoft.rightsmanagement.flows;

/**
 * One named endpoint of the rights-management service.
 */
public class UrlDetails {
    private final String name;

    private final String url;

    public UrlDetails(String name, String url) {
        this.name = name;
        this.url = url;
    }
}

// Stand-in for the MS RMS SDK's authentication settings (not served).
package com.microsoft.rightsmanagement.utils;

/**
 * Where and for what the rights-management client signs in.
 */
public class AuthInfo {
    private String authServerUrl;

    private String resource;

    private String scope;

    public void setAuthServerUrl(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}

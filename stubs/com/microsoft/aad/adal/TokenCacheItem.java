// Stand-in for ADAL's cached token (Microsoft ADAL for Android, not served).
package com.microsoft.aad.adal;

/**
 * A cached token, stored as JSON by the cache.
 */
public class TokenCacheItem {
    private String resource;

    private String accessToken;

    private String refreshToken;
}

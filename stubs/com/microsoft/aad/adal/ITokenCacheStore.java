// Stand-in for ADAL's token cache interface (Microsoft ADAL for Android, not served).
package com.microsoft.aad.adal;

/**
 * Where the sign-in library keeps its tokens.
 */
public interface ITokenCacheStore {
    TokenCacheItem getItem(String key);

    void setItem(String key, TokenCacheItem item);

    void removeItem(String key);

    void removeAll();

    boolean contains(String key);
}

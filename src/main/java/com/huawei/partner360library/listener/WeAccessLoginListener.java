package com.huawei.partner360library.listener;

/**
 * Told by the secure-access (WeAccess) sign-in: asked for a fresh session cookie, and told the
 * sign-in result.
 */
public interface WeAccessLoginListener {
    /**
     * The current session cookie, refreshed.
     */
    String refreshCookie();

    void onLoginResult(boolean isSuccess);
}

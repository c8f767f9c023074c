package com.huawei.it.wmcore.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.it.wmcore.manager.WmWhiteListManager;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * URL parsing and the host checks against the whitelists.
 */
public class WmUriUtil {
    /**
     * Labels of letters, digits and '-', at least two, an optional leading "*." for a wildcard.
     */
    private static final Pattern DOMAIN = Pattern.compile(
            "^(\\*\\.)?([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?$");

    /**
     * @return the parsed URL, or null when it has no scheme or no host
     */
    public static Uri parseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return null;
        }
        return uri;
    }

    /**
     * @return the lower-case host, or null when the URL has none
     */
    public static String getHost(String url) {
        Uri uri = parseUrl(url);
        return uri == null ? null : uri.getHost().toLowerCase(Locale.ROOT);
    }

    public static boolean isDomainValid(String domain) {
        return !TextUtils.isEmpty(domain) && DOMAIN.matcher(domain).matches();
    }

    /**
     * @return whether the URL is http or https
     */
    public static boolean isSupportScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * A rule matches its own host; a rule "*.a.com" matches every host under a.com.
     *
     * @return whether the host matches one of the rules
     */
    public static boolean isUrlInWhiteList(String host, List<String> whiteList) {
        if (TextUtils.isEmpty(host) || whiteList == null) {
            return false;
        }
        String lowerHost = host.toLowerCase(Locale.ROOT);
        for (String rule : whiteList) {
            if (TextUtils.isEmpty(rule)) {
                continue;
            }
            String lowerRule = rule.toLowerCase(Locale.ROOT);
            if (lowerRule.startsWith("*.")) {
                if (lowerHost.endsWith(lowerRule.substring(1))) {
                    return true;
                }
            } else if (lowerHost.equals(lowerRule)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only the host of the URL, whatever its scheme and path, against the app's whitelist.
     */
    public static boolean isUrlHostInWhitelist(String wmId, String url) {
        String host = getHost(url);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return WmWhiteListManager.getInstance().checkWmWhiteList(wmId, "https://" + host + "/");
    }

    /**
     * @return whether the URL is a valid http(s) URL that the app's whitelist accepts
     */
    public static boolean uriVerification(String wmId, String url) {
        if (!isSupportScheme(url) || parseUrl(url) == null) {
            return false;
        }
        return WmWhiteListManager.getInstance().checkWmWhiteList(wmId, url);
    }
}

/*
 * Checks URLs against domain whitelists: one global list set by setWhiteList and per-app lists set
 * by setWmWhiteList. Domains are stored split into dot-separated labels and joined back before the
 * host is matched through WmUriUtil. checkWmWhiteList passes a URL if either the global list or
 * the app's own list accepts it. The manager is a lazily created singleton holding both lists.
 */
package com.huawei.it.wmcore.manager;

import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.utils.WmListUtil;
import com.huawei.it.wmcore.utils.WmUriUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Collectors;

/**
 * 白名单管理器
 */
public class WmWhiteListManager {
    private static final String TAG = "wema:core:WmWhiteListManager";
    private final List<String[]> domainRules = new ArrayList<>();

    /**
     * appId到该app白名单规则的映射
     */
    private final Map<String, List<String[]>> domainMap = new HashMap<>();

    private WmWhiteListManager() {}

    private boolean checkWmWhiteListImpl(String url, List<String[]> wl) {
        if (url == null || url.length() <= 0) {
            WmLog.e(TAG, "checkWmWhiteListImpl, url is empty");
            return false;
        }
        String lowerUrl = url.toLowerCase(Locale.ROOT);
        if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https")) {
            WmLog.e(TAG, "checkWmWhiteListImpl, url is empty");
            return false;
        }
        // 该地址前缀直接放行
        if (url.startsWith("https://virtual.corp.example/")) {
            return true;
        }

        // wl无长度时，表示这个wapp没有配置合法域名
        if (wl.isEmpty()) {
            return false;
        }

        // A URL that WmUriUtil cannot parse is rejected before its host is read.
        if (WmUriUtil.parseUrl(url) == null) {
            return false;
        }

        // 将规则拼回域名后匹配host
        return WmUriUtil.isUrlInWhiteList(WmUriUtil.getHost(url), wl.stream().map(rule -> {
            StringJoiner stringJoiner = new StringJoiner(".");
            for (String s : rule) {
                stringJoiner.add(s);
            }
            return stringJoiner.toString();
        }).collect(Collectors.toList()));
    }

    public static WmWhiteListManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 全局白名单检测接口
     *
     * @param url url
     * @return true：通过；false：未通过
     */
    public boolean checkWhiteList(String url) {
        return checkWmWhiteListImpl(url, domainRules);
    }

    /**
     * 检查wm白名单（包含全局与appId下的配置）
     * 若白名单未配置，则不通过
     *
     * @param appId appId
     * @param url   url
     */
    public boolean checkWmWhiteList(String appId, String url) {
        // An unknown appId gives null here, which leaves the per-app result false.
        List<String[]> wl = domainMap.get(appId);
        boolean result;
        if (!WmListUtil.isEmpty(wl)) {
            result = checkWmWhiteListImpl(url, wl);
        } else {
            result = false;
        }
        // The global list is always checked, so a URL it accepts passes even for an appId with no
        // rules.
        return checkWmWhiteListImpl(url, domainRules) || result;
    }

    /**
     * 配置全局白名单，跳过非法域名
     *
     * @param domainList 域名列表
     */
    public void setWhiteList(String[] domainList) {
        WmLog.d(TAG, "setWmWhiteList: domains: " + Arrays.toString(domainList));
        // Earlier global rules are dropped first, so an empty domainList leaves the global list
        // empty.
        domainRules.clear();
        if (domainList.length <= 0) {
            return;
        }
        for (String domain : domainList) {
            if (!WmUriUtil.isDomainValid(domain)) {
                WmLog.e(TAG, "skip invalid domain: " + domain);
                continue;
            }
            // split removes trailing empty strings, so a domain made only of dots, such as "...",
            // gives a zero-length array and is skipped below.
            String[] tmp = domain.split("\\.");
            if (tmp.length <= 0) {
                WmLog.e(TAG, "split domain fail, domain: " + Arrays.toString(tmp));
                continue;
            }
            domainRules.add(tmp);
        }
    }

    /**
     * 为 appId 设置白名单，该函数不对输入域名做校验
     *
     * @param appId appId
     * @param domainList 域名列表
     */
    public void setWmWhiteList(String appId, String[] domainList) {
        WmLog.d(TAG, "setWmWhiteList: id: " + appId + ", domains: " + Arrays.toString(domainList));
        // This local list shadows the global field; putting it in domainMap replaces any earlier
        // rules for the same appId.
        List<String[]> domainRules = new ArrayList<>();
        for (String domain : domainList) {
            String[] tmp = domain.split("\\.");
            if (tmp.length <= 0) {
                WmLog.e(TAG, "split domain fail, domain: " + Arrays.toString(tmp));
                continue;
            }
            domainRules.add(tmp);
        }
        domainMap.put(appId, domainRules);
    }

    public static class SingletonHolder {
        private static final WmWhiteListManager INSTANCE = new WmWhiteListManager();

        private SingletonHolder() {}
    }
}

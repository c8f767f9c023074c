package com.huawei.cbg.phoenix.domain;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host mapping rules, keyed by the old host. Empty until rules are added.
 */
public class PhxDomain {
    private final Map<String, PhxDomainRule> domainRules = new ConcurrentHashMap<>();

    public Map<String, PhxDomainRule> getDomainRules() {
        return domainRules;
    }

    public void addDomainRule(PhxDomainRule rule) {
        domainRules.put(rule.getSrc(), rule);
    }
}

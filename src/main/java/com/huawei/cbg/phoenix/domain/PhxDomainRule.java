package com.huawei.cbg.phoenix.domain;

/**
 * Maps one host ({@code src}) to the host requests go to instead ({@code dst}).
 */
public class PhxDomainRule {
    private final String src;

    private final String dst;

    public PhxDomainRule(String src, String dst) {
        this.src = src;
        this.dst = dst;
    }

    public String getSrc() {
        return src;
    }

    public String getDst() {
        return dst;
    }
}

/*
 * Maps FTTR service-type strings to constants that each carry the product JSON file to load;
 * COMMON is the fallback and shares FTTR_B's file.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean;

import java.util.Arrays;

public enum FTTRServiceType {
    COMMON("", "fttr_b_product.json"),
    FTTR_B("FTTR-B", "fttr_b_product.json"),
    FTTR_F("FTTR-F", "fttr_f_product.json"),
    FFTR_F_B("FTTR-F,FTTR-B", "fttr_f_product.json");

    private static final FTTRServiceType[] FTTR_SERVICE_F_B = {FTTR_B, FTTR_F};

    private final String serviceTypeStr;
    private final String productFileName;

    FTTRServiceType(String serviceTypeStr, String productFileName) {
        this.serviceTypeStr = serviceTypeStr;
        this.productFileName = productFileName;
    }

    /**
     * Returns a copy, so callers can reorder or overwrite the result without altering the shared
     * FTTR_B, FTTR_F array.
     */
    public static FTTRServiceType[] getFTTRF2B() {
        return Arrays.copyOf(FTTR_SERVICE_F_B, FTTR_SERVICE_F_B.length);
    }

    /**
     * Looks for an exact, case-sensitive match on the service string. Null, unknown text or the
     * reversed pair "FTTR-B,FTTR-F" all yield COMMON.
     */
    public static FTTRServiceType getFTTRServiceType(String serviceType) {
        for (FTTRServiceType fttrServiceType : FTTRServiceType.values()) {
            if (fttrServiceType.getServiceTypeStr().equals(serviceType)) {
                return fttrServiceType;
            }
        }
        return COMMON;
    }

    public String getProductFileName() {
        return productFileName;
    }

    public String getServiceTypeStr() {
        return serviceTypeStr;
    }
}

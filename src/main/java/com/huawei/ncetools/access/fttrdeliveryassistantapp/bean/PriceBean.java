/*
 * Pairs an FTTR service type with the list of price configuration entries that belong to it.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean;

import java.util.List;

public class PriceBean {
    private FTTRServiceType fttrServiceType;
    private List<PriceConfBean> priceConfBeans;

    /**
     * Keeps the given list reference as it is, so later changes the caller makes to that list show
     * through getPriceConfBeans.
     */
    public PriceBean(FTTRServiceType fttrServiceType, List<PriceConfBean> priceConfBeans) {
        this.fttrServiceType = fttrServiceType;
        this.priceConfBeans = priceConfBeans;
    }

    public FTTRServiceType getFttrServiceType() {
        return fttrServiceType;
    }

    public List<PriceConfBean> getPriceConfBeans() {
        return priceConfBeans;
    }

    public void setFttrServiceType(FTTRServiceType fttrServiceType) {
        this.fttrServiceType = fttrServiceType;
    }

    public void setPriceConfBeans(List<PriceConfBean> priceConfBeans) {
        this.priceConfBeans = priceConfBeans;
    }


}

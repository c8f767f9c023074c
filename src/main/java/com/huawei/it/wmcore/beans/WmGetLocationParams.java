package com.huawei.it.wmcore.beans;

/**
 * How to locate: type 0 gives coordinates only, any other also the address.
 */
public class WmGetLocationParams {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

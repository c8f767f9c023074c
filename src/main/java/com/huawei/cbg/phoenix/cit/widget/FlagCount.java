/*
 * Pairs a boxed Boolean flag with a count. Both are fixed once constructed, and the flag may be
 * null.
 */
package com.huawei.cbg.phoenix.cit.widget;

public class FlagCount {

    public FlagCount(Boolean flag, int count) {
        this.flag = flag;
        this.count = count;
    }

    public Boolean getFlag() {
        return flag;
    }

    public int getCount() {
        return count;
    }

    private Boolean flag;
    private int count;

}
